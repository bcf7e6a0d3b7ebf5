/*
 * Round-trips a sample XML document for each schema binding package through a validating JAXB
 * unmarshaller and a marshaller. It then compares the output with the original after flattening
 * both with canon, so prefixes, namespace declarations, attribute order and surrounding whitespace
 * do not count. It also checks that a document breaking its schema is refused.
 */
package com.ibm.alphablox.bloxbuilder.common.schema;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.TreeSet;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class SchemaBindingTest {

	/**
	 * Pairs a resource under /schema/ with the last segment of the binding package that reads it;
	 * both query files use the query package.
	 */
	private static final String[][] DOCUMENTS = {
		{ "query.xml", "query" },
		{ "query-descriptor.xml", "query" },
		{ "action.xml", "action" },
		{ "behavior.xml", "behavior" },
		{ "expression.xml", "expression" },
		{ "component.xml", "component" },
		{ "dataset.xml", "datatypes" },
		{ "report.xml", "report" },
		{ "application.xml", "application" },
	};

	@Test
	public void unmarshalsWithValidationAndMarshalsBack() throws Exception {
		for (int i = 0; i < DOCUMENTS.length; i++) {
			JAXBContext jc = context(DOCUMENTS[i][1]);
			InputStream in = getClass().getResourceAsStream("/schema/" + DOCUMENTS[i][0]);
			Object element = strict(jc).unmarshal(in);
			StringWriter out = new StringWriter();
			jc.createMarshaller().marshal(element, out);
			// The original is read again from a new stream because unmarshal consumed the first
			// one, and the file name labels any failure.
			assertEquals(DOCUMENTS[i][0],
					canon(parse(new InputSource(getClass().getResourceAsStream("/schema/" + DOCUMENTS[i][0])))),
					canon(parse(new InputSource(new StringReader(out.toString())))));
		}
	}

	@Test(expected = UnmarshalException.class)
	public void refusesDocumentBreakingItsSchema() throws Exception {
		// the tooling descriptor lacks its required display-name
		strict(context("action")).unmarshal(new InputSource(new StringReader(
				"<a:action-descriptor xmlns:a=\"bbact\" classname=\"x\">"
				+ "<tooling-descriptor omit-from-layout=\"true\" palette-category-id=\"c\"/>"
				+ "</a:action-descriptor>")));
	}

	private static JAXBContext context(String pkg) throws Exception {
		return JAXBContext.newInstance("com.ibm.alphablox.bloxbuilder.common.schema." + pkg);
	}

	private static Unmarshaller strict(JAXBContext jc) throws Exception {
		Unmarshaller u = jc.createUnmarshaller();
		u.setValidating(true);
		u.setEventHandler(new ValidationEventHandler() {
			public boolean handleEvent(ValidationEvent event) {
				// Returning false stops at the first validation event, so unmarshal throws
				// UnmarshalException instead of going on.
				return false;
			}
		});
		return u;
	}

	private static Node parse(InputSource in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getLocalName returns null and canon could not compare
		// names.
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(in).getDocumentElement();
	}

	/** The element's names, attributes (namespace declarations left out) and text, in order. */
	private static String canon(Node n) {
		if (n.getNodeType() != Node.ELEMENT_NODE) {
			return n.getNodeValue().trim();
		}
		TreeSet atts = new TreeSet();
		NamedNodeMap map = n.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			Node a = map.item(i);
			// Namespace declarations are skipped because the marshaller may declare namespaces
			// differently from the sample.
			if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
				atts.add(a.getLocalName() + "=" + a.getNodeValue());
			}
		}
		// For an element action-descriptor in namespace bbact with classname="x", this starts
		// "<{bbact}action-descriptor[classname=x]", with the sorted attribute set printed in
		// brackets; the children follow and ">" closes it.
		StringBuffer sb = new StringBuffer("<{" + n.getNamespaceURI() + "}" + n.getLocalName() + atts);
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
			sb.append(canon(c));
		}
		return sb.append(">").toString();
	}
}
