/* Stand-in for the Alphablox host's /abx/* servlet: /abx/reportfile/... goes to Blox Builder's
 * ReportFileServlet; /abx/event hands a user's action to the blox named by parameter bloxName and
 * then redirects to the local URL in parameter back (or to the referring page). */
package com.alphablox.server;

import com.alphablox.blox.AbstractBlox;
import com.alphablox.blox.Blox;
import com.alphablox.blox.BloxContextFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AbxServlet extends HttpServlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String path = request.getPathInfo();
		if (path != null && path.startsWith("/reportfile/"))
			sendReportFile(request, response);
		else if ("/event".equals(path))
			dispatchEvent(request, response);
		else
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

	private void sendReportFile(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		try {
			// by name, so the host does not depend on Blox Builder's classes at build time
			Class servlet = Class.forName("com.ibm.alphablox.bloxbuilder.core.report.ReportFileServlet");
			servlet.getMethod("doGet", HttpServletRequest.class, HttpServletResponse.class, ServletContext.class)
				.invoke(servlet.getDeclaredConstructor().newInstance(), request, response, getServletContext());
		}
		catch (InvocationTargetException e) {
			if (e.getCause() instanceof ServletException)
				throw (ServletException)e.getCause();
			throw new ServletException(e.getCause());
		}
		catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
	}

	private void dispatchEvent(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Blox blox = BloxContextFactory.getBloxContext(request, response).getBlox(request.getParameter("bloxName"));
		if (!(blox instanceof AbstractBlox)) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		try {
			((AbstractBlox)blox).dispatchEvent(request);
		}
		catch (Exception e) {
			throw new ServletException(e);
		}
		String back = request.getParameter("back");
		if (back == null || !back.startsWith("/") || back.startsWith("//"))
			back = request.getHeader("Referer");
		if (back == null)
			back = request.getContextPath() + "/";
		response.sendRedirect(back);
	}
}
