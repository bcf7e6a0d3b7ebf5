package com.ibm.alphablox.bloxbuilder.core.resource;

import com.alphablox.util.Message;
import com.ibm.alphablox.bloxbuilder.core.util.LocaleUtility;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages for BloxBuilder. Numeric messages are looked up by the string form
 * of the integer constants defined here; trace messages use string keys.
 * Messages are loaded per locale from the BloxBuilderMessagesBundle resource bundle.
 */
public class BloxBuilderMessages
{
  /**
   * Resource Bundle name.
   */
  private static final String BUNDLE =
    "com.ibm.alphablox.bloxbuilder.core.resource.BloxBuilderMessagesBundle";
  
  /**
   * A Map of locale-dependent BloxBuilderMessages instances.
   */
  private static final Map resourceMap = new HashMap();

  /* ===========================================================================
   * Start of messages for generic component catalog.
   * This is messages that have to do with repository access
   * ===========================================================================
   */

  /**
   * Application
   */
  public static final int REPORT_NOT_FOUND                  = -50001;
  /**
   * Could not load application definition using the component catalog ({0}) due
   * to {1}. Verify that your Alphablox instance is properly configured by opening 
   * the Alphablox Configuration Console and looking at the Repository and 
   * Component Catalog sections. Also ensure that the application ({0}) exists
   * in the AlphabloxSample demo application by visiting the Alphablox Services 
   * Portal in a browser and go to Repository Manager -> Manage Applications.
   */
  public static final int REPORT_LOAD_FAILED                = -50002;
  /**
   * Unable to find class, {1}, in file, {0}. Enter a class name that is correct in
   * the resource editor.
   */
  public static final int REPORT_CLASS_NOT_FOUND            = -50003;
  /**
   * The class, {1}, in file, {0}, must derive from Report. Change the class
   * to a valid Report class through the resource editor.
   */
  public static final int REPORT_CLASS_NOT_REPORT           = -50004;
  /**
   * Could not create a Report of class, {1}, as specified in file, {0}. This can be
   * due to one of the following:<ul>
   * <li>The class might fail to load due to dependencies on other classes, which may not be 
   * found in the classpath.</li><li>A zero-parameter constructor does not exist on the class.</li>
   * <li>The constructor asserted and exception.</li><li>You do not have sufficient security
   * permissions to invoke this class.</li>
   * <li>You have a corrupted JDK installation.</li>
   * <li>Insufficient memory exists.</li>
   * </ul>
   */
  public static final int REPORT_CREATION_FAILED            = -50005;
  /**
   * Could not find tag definition, {1}, in reportDefinition {0}.  To resolve the 
   * problem using the resource editor, verify that the tagID exists in the 
   * reportDefinition.
   */
  public static final int REPORT_TAG_NOT_FOUND              = -50006;
  /**
   * Unable to find the tag definition associated with tag "{0}" in report "{1}".
   */
  public static final int REPORT_TAG_ID_NOT_FOUND           = -50007;
  /**
   * An instance of application "{0}" already exists in pageID "{1}". Choose
   * a unique pageID to use for this application instance.
   */
  public static final int REPORT_INSTANCE_ALREADY_EXISTS    = -50008;
  /**
   * Unable to load application {0} because its definition was not found. Verify
   * that the file name has been specified correctly in the project --> properties.
   */
  public static final int REPORT_FILE_NOT_FOUND             = -50009;
  /**
   * Could not load application definition. This can be due to one of the following:
   * <ul>
   * <li>Catalog access failure (file not found).</li>
   * <li>Your catalog appears to be corrupted</li>
   * <li>kXML parser failure(s)</li>
   * </ul><ul>
   * You can verify catalog corruption by visiting the Alphablox Services Portal 
   * (http://localhost:&lt;port_number&gt;/AlphabloxAdmin) to load the definition
   *  via one of the component test utilities (DataBlox Test, GridBlox Test,
   *  etc...).</ul>
   */
  public static final int REPORT_FILE_LOAD_FAILED           = -50010;
  /**
   * No applications found to display in file "{0}". Select an application to display
   * in the resource editor.
   */
  public static final int REPORT_NONE_TO_DISPLAY            = -50011;
  /**
   * Application {0} not found. This can be the result of one of the following:
   * <ul>
   * <li>An incorrectly specified application name.</li>
   * <li>A server URL, which is not ending with a "/".</li>
   * </ul>
   */
  public static final int REPORT_DEFINITION_INVALID         = -50012;
  /**
   * Your deployment structure is invalid. {0}
   */
  public static final int REPORT_ID_MISMATCH                = -50013;
  /**
   * An attempt to remove application "{0}" failed.
   */
  public static final int REPORT_DELETE_FAILED              = -50014;
  /**
   * Application unavailable.
   * This indicates that an error is preventing your server application from 
   * loading.  Please see the log files for further information.
   */
  public static final int REPORT_UNAVAILABLE                = -50015;
  /**
   * Reporting functionality is not available. Enable reporting in your application
   * or log on as a user with reporting enabled.
   */
  public static final int REPORTING_UNAVAILABLE             = -50016;
  /**
   * Could not initialize the application. Check the trace file for additional 
   * error messages.
   */
  public static final int REPORT_INITIALIZE_FAILED          = -50017;
  /**
   * Application {0} not found (bundle name: {1}).
   */
  public static final int REPORT_BUNDLE_NOT_FOUND           = -50018;

  /**
   * AlphaBlox Component
   */
  /**
   * Could not find component definition, {1}, specified in file, {0}. 
   * Change the file name you specified to a correct file.
   */
  public static final int COMPONENT_NOT_FOUND               = -51000;
  /**
   * Could not load component definition, {1}, specified in file, {0}.
   * This message can be due to one of the following:<ul><li>There is a 
   * corrupted Alphablox XML installation</li><li> The proper libraries 
   * might not be loaded on the server.</li></ul>
   */
  public static final int COMPONENT_LOAD_FAILED             = -51001;
  /**
   * Unable to find class, {1}, in file, {0}. Enter a class name that is correct in
   * the resource editor.
   */
  public static final int COMPONENT_CLASS_NOT_FOUND         = -51002;
  /**
   * The class, {1}, in file, {0}, must derive from Component. Change the class
   * to a valid Component class through the resource editor.
   */
  public static final int COMPONENT_CLASS_NOT_COMPONENT     = -51003;
  /**
   * Could not create a Component of class, {1}, as specified in file, {0}. This can be
   * due to one of the following:<ul>
   * <li>The class might fail to load due to dependencies on other classes, which may not be 
   * found in the classpath.</li><li>A zero-parameter constructor does not exist on the class.</li>
   * <li>The constructor asserted and exception.</li><li>You do not have sufficient security
   * permissions to invoke this class.</li>
   * <li>You have a corrupted JDK installation.</li>
   * <li>Insufficient memory exists.</li>
   * </ul>
   */
  public static final int COMPONENT_CREATION_FAILED         = -51004;
  /**
   * Component {0} initialization failed.
   */
  public static final int COMPONENT_INITIALIZE_FAILED       = -51005;
  /**
   * The id {0} already exists in this collection. Components are rendered according 
   * to the layout and must be unique. The component names are: {2} and {3}.
   */
  public static final int COMPONENT_DUPLICATE_ID            = -51006;
  /**
   * The child component's connection specified in this component but not defined 
   * on the associated child component itself. Component name: {0}, child component
   * name: {1}, event name:  {2}.
   */
  public static final int COMPONENT_EVENT_NOT_DEFINED       = -51007;
  /**
   * The event name is specified more than once in a component. 
   * Component name: {0}, event name: {1}.
   */
  public static final int COMPONENT_EVENT_DUPLICATE         = -51008;
  /**
   * The method name is specified more than once in a component. 
   * Component name: {0}, event name: {1}.
   */
  public static final int COMPONENT_METHOD_DUPLICATE        = -51009;
  /**
   * The method definition is not found in the child component. 
   * Component name: {0}, child component name: {1},  method name: {2}.
   */
  public static final int COMPONENT_METHOD_NOT_DEFINED      = -51010;

  /**
   * Action
   */
  /**
   * Could not find action definition, {1}, specified in file, {0}. 
   * Change the file name you specified to a correct file.
   */
  public static final int ACTION_NOT_FOUND                  = -51100;
  /**
   * Could not load action definition, {1}, specified in file, {0}.
   * This message can be due to one of the following:<ul><li>There is a 
   * corrupted Alphablox XML installation.</li><li> The proper libraries 
   * might not be loaded on the server.</li></ul>
   */
  public static final int ACTION_LOAD_FAILED                = -51101;
  /**
   * Unable to find class, {1}, in file, {0}. Enter a class name that is correct in
   * the resource editor.
   */
  public static final int ACTION_CLASS_NOT_FOUND            = -51102;
  /**
   * The class, {1}, in file, {0}, must derive from Action. Change the class
   * to a valid Action class through the resource editor.
   */
  public static final int ACTION_CLASS_NOT_ACTION           = -51103;
  /**
   * Could not create a Action of class, {1}, as specified in file, {0}. This can be
   * due to one of the following:<ul>
   * <li>The class might fail to load due to dependencies on other classes, which may not be 
   * found in the classpath.</li><li>A zero-parameter constructor does not exist on the class.</li>
   * <li>The constructor asserted and exception.</li><li>You do not have sufficient security
   * permissions to invoke this class.</li>
   * <li>You have a corrupted JDK installation.</li>
   * <li>Insufficient memory exists.</li>
   * </ul>
   */
  public static final int ACTION_CREATION_FAILED            = -51104;
  /**
   * Could not execute action with id {0}. Check to ensure that the action has the correct
   * property values. Check the trace log for an exception.
   */
  public static final int ACTION_EXECUTION_FAILED           = -51105;
  /**
   * Illegal Action {0} initialization failed.
   */
  public static final int ACTION_INITIALIZE_FAILED          = -51106;

  /**
   * Event
   */
  /**
   * Property {1} does not exist on action type {2} in {0}. This cannot be edited in the resource editor.
   * You may have a corrupted resource file, add this action to your list of other actions by hand.
   */
  public static final int EVENT_PROPERTY_NOT_IN_DESCRIPTOR  = -51200;
  /**
   * Event property {0} value is required.
   */
  public static final int EVENT_PROPERTY_VALUE_REQUIRED     = -51201;
  /**
   * AlphaBlox internal error. The property value {1} specified for property {0} is invalid.
   */
  public static final int EVENT_PROPERTY_VALUE_ERROR        = -51202;
  /**
   * Could not edit the action list in the resource file {0} because you have another 
   * component selected for editing. The action list could be getting overwritten.
   */
  public static final int EVENT_ACTION_LIST_ERROR           = -51203;
  /**
   * Error
   */
  public static final int EVENT_REPORT_ERROR_TITLE          = -51204;
  /**
   * Unable to generate event editor for {0}.
   */
  public static final int EVENT_REPORT_ERROR_FAILED         = -51205;
  /**
   * The action property {1} is not defined for action {2} for event {0}
   */
  public static final int EVENT_PROPERTY_NOT_DEFINED        = -51206;
  
  /**
   * Expression
   */
  /**
   * Could not find expression definition, {1}, specified in file, {0}. 
   * Change the file name you specified to a correct file.
   */
  public static final int EXPRESSION_NOT_FOUND              = -51300;
  /**
   * Could not load expression definition, {1}, specified in file, {0}.
   * This message can be due to one of the following:<ul><li>There is a 
   * corrupted Alphablox XML installation.</li><li> The proper libraries 
   * might not be loaded on the server.</li></ul>
   */
  public static final int EXPRESSION_LOAD_FAILED            = -51301;
  /**
   * Unable to find class, {1}, in file, {0}. Enter a class name that is correct in
   * the resource editor.
   */
  public static final int EXPRESSION_CLASS_NOT_FOUND        = -51302;
  /**
   * The class, {1}, in file, {0}, must derive from Expression. Change the class
   * to a valid Expression class through the resource editor.
   */
  public static final int EXPRESSION_CLASS_NOT_EXPRESSION   = -51303;
  /**
   * Could not create an Expression of class, {1}, as specified in file, {0}. This can be
   * due to one of the following:<ul>
   * <li>The class might fail to load due to dependencies on other classes, which may not be 
   * found in the classpath.</li><li>A zero-parameter constructor does not exist on the class.</li>
   * <li>The constructor asserted and exception.</li><li>You do not have sufficient security
   * permissions to invoke this class.</li>
   * <li>You have a corrupted JDK installation.</li>
   * <li>Insufficient memory exists.</li>
   * </ul>
   */
  public static final int EXPRESSION_CREATION_FAILED        = -51304;
  /**
   * Expression {1} evaluation failed. This is an internal error.
   */
  public static final int EXPRESSION_EVALUATION_FAILED      = -51305;
  /**
   * Expression {0} initialization failed.
   */
  public static final int EXPRESSION_INITIALIZE_FAILED      = -51306;
  /**
   * Internal error. The input type is not supported.
   */
  public static final int EXPRESSION_INPUT_TYPE_INVALID     = -51307;
  /**
   * The argument for a format expression must be a number, integer, or date/time 
   * format.
   */
  public static final int EXPRESSION_ARGUMENT_INVALID       = -51308;
  /**
   * Too many arguments of the following type: {0}.
   */
  public static final int EXPRESSION_TOO_MANY_ARGUMENTS     = -51309;
  /**
   * Missing argument of the following type: {0}.
   */
  public static final int EXPRESSION_ARGUMENT_REQUIRED      = -51310;
  /**
   * Could not find expression mappings file {0}.
   */
  public static final int EXPRESSION_MAPPINGS_FILE_NOT_FOUND = -51311;
  /**
   * Could not load expression mappings file {0}.
   */
  public static final int EXPRESSION_MAPPINGS_FILE_LOAD_FAILED = -51312;
  /**
   * Could not find expression mapping for expession name {0}.
   */
  public static final int EXPRESSION_MAPPING_NOT_FOUND = -51313;
  /**
   * A required expression argument ({0}) follows an optional one.
   */
  public static final int EXPRESSION_OPTIONAL_FOLLOWS_REQUIRED = -51314;

  /**
   * Query
   */
  /**
   * Could not find query definition, {1}, specified in file, {0}. 
   * Change the file name you specified to a correct file.
   */
  public static final int QUERY_NOT_FOUND                   = -51400;
  /**
   * Could not load query definition, {1}, specified in file, {0}.
   * This message can be due to one of the following:<ul><li>There is a 
   * corrupted Alphablox XML installation.</li><li> The proper libraries 
   * might not be loaded on the server.</li></ul>
   */
  public static final int QUERY_LOAD_FAILED                 = -51401;
  /**
   * Unable to find class, {1}, in file, {0}. Enter a class name that is correct in
   * the resource editor.
   */
  public static final int QUERY_CLASS_NOT_FOUND             = -51402;
  /**
   * The class, {1}, in file, {0}, must derive from Query. Change the class
   * to a valid Query class through the resource editor.
   */
  public static final int QUERY_CLASS_NOT_QUERY             = -51403;
  /**
   * Could not create a Query of class, {1}, as specified in file, {0}. This can be
   * due to one of the following:<ul>
   * <li>The class might fail to load due to dependencies on other classes, which may not be 
   * found in the classpath.</li><li>A zero-parameter constructor does not exist on the class.</li>
   * <li>The constructor asserted and exception.</li><li>You do not have sufficient security
   * permissions to invoke this class.</li>
   * <li>You have a corrupted JDK installation.</li>
   * <li>Insufficient memory exists.</li>
   * </ul>
   */
  public static final int QUERY_CREATION_FAILED             = -51404;
  /**
   * An instance of query "{0}" already exists in pageID "{1}". Choose
   * a unique pageID to use for this query instance.
   */
  public static final int QUERY_INSTANCE_ALREADY_EXISTS     = -51405;
  /**
   * Your deployment structure is invalid.  The server name and engine name
   * specified in the application resource or URL does not match the server 
   * name and engine name specified in Dynamic Server. Specify a matching server 
   * name and engine name. For example, if the server name is "DemoLocLocal", then 
   * the engine name should be "AlphaEngine".
   */
  public static final int QUERY_ID_MISMATCH                 = -51406;
  /**
   * Could not find the tag "{0}" in query "{1}". Cannot initialize component.
   */
  public static final int QUERY_TAG_NOT_FOUND               = -51407;
  /**
   * Unable to find the tag definition associated with tag "{0}" in query "{1}".
   * Cannot initialize component.
   */
  public static final int QUERY_TAG_ID_NOT_FOUND            = -51408;
  /**
   * An attempt to remove query "{0}" failed. The query may not exist or 
   * you may not have rights to remove this query.
   */
  public static final int QUERY_DELETE_FAILED               = -51409;
  /**
   * Could not initialize the query. Check the trace file for additional 
   * error messages.
   */
  public static final int QUERY_INITIALIZE_FAILED           = -51410;
  /**
   * Query {0} not found (bundle name: {1}).
   */
  public static final int QUERY_BUNDLE_NOT_FOUND            = -51411;

  /**
   * Method
   */
  /**
   * Internal error: the method {0} does not exist on bean {1}. This error
   * may be the result of an incorrect method defined in your method XML file,
   * or the class was not correctly initialized.
   */
  public static final int METHOD_DOESNT_EXIST               = -51500;
  /**
   * Internal error: unexpected argument type: {0}; expected: {1}.
   */
  public static final int METHOD_UNEXPECTED_ARG_TYPE        = -51501;
  /**
   * Missing arguments: only {0} out of {1} arguments specified.
   */
  public static final int METHOD_MISSING_ARGS               = -51502;
  /**
   * Too many arguments: expected {0}, but {1} specified.
   */
  public static final int METHOD_TOO_MANY_ARGS              = -51503;
  /**
   * Missing arguments of the following type: {0}.
   */
  public static final int METHOD_ARGUMENT_REQUIRED          = -51504;
  /**
   * Internal error: invalid argument id: {0}.
   */
  public static final int METHOD_INVALID_ARGUMENT           = -51505;
  /**
   * Component method execution failed. Check the application and resource consistency.
   */
  public static final int METHOD_EXECUTE_FAILED             = -51506;
  /**
   * A required argument ({0}) follows an optional one.
   */
  public static final int METHOD_OPTIONAL_FOLLOWS_REQUIRED = -51507;
  
  /**
   * Could not find Behavior definition, {1}, specified in file, {0}. 
   * Change the file name you specified to a correct file.
   */
  public static final int BEHAVIOR_NOT_FOUND                 = -51600;
  /**
   * Could not load Behavior definition, {1}, specified in file, {0}.
   * This message can be due to one of the following:<ul>
   * <li>There is a corrupted Alphablox XML installation.
   * <li>The proper libraries might not be loaded on the server.
   * </ul>
   */
  public static final int BEHAVIOR_LOAD_FAILED               = -51601;
  /**
   * Unable to find class, {1}, in file, {0}. Enter a class name that is correct in
   * the resource editor.
   */
  public static final int BEHAVIOR_CLASS_NOT_FOUND           = -51602;
  /**
   * The class, {1}, in file, {0}, must derive from Behavior. Change the class
   * to a valid Behavior class through the resource editor.
   */
  public static final int BEHAVIOR_CLASS_NOT_BEHAVIOR        = -51603;
  /**
   * Event name is specified more than once in this behavior. 
   * Behavior Id: {0}, event name: {1}
   */
  public static final int BEHAVIOR_EVENT_DUPLICATE           = -51604;
  /**
   * Could not create an Behavior of class, {1}, as specified in file, {0}. This can be
   * due to one of the following:<ul>
   * <li>The class might fail to load due to dependencies on other classes, which may not be 
   * found in the classpath.</li><li>A zero-parameter constructor does not exist on the class.</li>
   * <li>The constructor asserted and exception.</li><li>You do not have sufficient security
   * permissions to invoke this class.</li>
   * <li>You have a corrupted JDK installation.</li>
   * <li>Insufficient memory exists.</li>
   * </ul>
   */
  public static final int BEHAVIOR_CREATION_FAILED           = -51605;
  /**
   * Behavior {0} initialization failed.
   */
  public static final int BEHAVIOR_INITIALIZE_FAILED         = -51606;
  /**
   * The ID {0} already exists in this behavior collection. Behaviors might not have
   * the same ID for the same component. Use a separate component if you need Behaviors 
   * with the same ID.
   */
  public static final int BEHAVIOR_DUPLICATE_ID              = -51607;
  

  /**
   * LayoutMgr
   */
  /**
   * Unable to create the list of layout files in directory: {0}. Verify that you 
   * have permission to read this directory.
   */
  public static final int LAYOUT_FILE_LIST_FAILED            = -52000;
  /**
   * Could not read the layout file: {0}. Reason: {1}.
   */
  public static final int READ_LAYOUT_FILE_FAILED            = -52001;
  /**
   * Invalid component layout definition. Two components in {0} are both defined for the layout object '{1}'.
   */
  public static final int DUPLICATE_COMPONENT_LAYOUT         = -52002;
  /**
   * A layout description for {1} was not found in the layout definition for {0}.
   */
  public static final int NO_COMPONENT_LAYOUT                = -52003;
  /**
   * Could not render the file {0}. Reason: {2}. Please see the trace file for additional information.
   */
  public static final int LAYOUT_RENDERING_FAILED            = -52004;
  /**
   * Could not render the component layout {0}. Reason: {1}. Use browser View Source 
   * to check for errors. Force reporting to output to the trace by adding the 
   * following line to the Application: 
   * &lt;property name="ReportingToTrace"&gt;true&lt;/property&gt;
   */
  public static final int LAYOUT_DEFAULT_RENDER_FAILED       = -52005;
  /**
   * Could not find layout file: {0}.
   */
  public static final int LAYOUT_FILE_NOT_FOUND              = -52006;

  /**
   * Property
   */
  /**
   * The component instance, {0}, already contains a property named {1} that defines a different
   * default value than the definition provided in {2}. Confirm that all instances of 
   * the property are using the same default value.
   */
  public static final int PROPERTY_ALREADY_EXISTS           = -52100;
  /**
   * Property type {1} not compatible with getter return type {2} in descriptor {0}.
   * To fix this, change the property type to {2} in the descriptor property element.
   */
  public static final int PROPERTY_TYPE_MISMATCH            = -52101;
  /**
   * The component property "{0}" in the "{1}" scope returned a null value. Set this
   * property to the appropriate initial value in the resource file.
   */
  public static final int NULL_PROPERTY_REFERENCE           = -52102;
  /**
   * Circular reference: component reference "{0}" is referencing itself. Confirm
   * that the value of the reference is not refering to the property at the same layer.
   */
  public static final int CIRCULAR_PROPERTY_REFERENCE       = -52103;
  /**
   * Exception occured while processing a property change event:{1}.  Check 
   * the trace file for more information.
   */
  public static final int PROPERTY_CHANGED_EXCEPTION       = -52104;
  /**
   * The cardinality of the property, {0}, was exceeded. Cardinality is 1, but 
   * the number of values for the property was {1}.  Check the cardinality
   * of this property in the Alphablox XML file.
   */
  public static final int PROPERTY_CARDINALITY_EXCEEDED    = -52105;
  /**
   * Invalid property value for property. Checked against enumerated value list and found
   * the value of the property ('{0}') did not match any enumerated value.
   * Check the property value in the resource.
   */
  public static final int PROPERTY_VALUE_INVALID           = -52106;
  /**
   * Invalid property type for property {0}. Type: {1}. Check that it is
   * defined as one of the Alphablox primitives or a class:
   * <ul>
   *   <li>String, Boolean, Integer, Double, Short, Long, Float, Byte, Character.</li>
   *   <li>com.ibm.alphablox.server.beans.ServiceResourceUrl.</li>
   *   <li>com.ibm.alphablox.datablox.interfaces.DataObject.</li>
   *   <li>Date</li>
   *   <li>ComponentProperties</li>
   * </ul> 
   * Check the Alphablox XML definition to correct the problem.
   */
  public static final int PROPERTY_TYPE_NOT_FOUND          = -52107;
  /**
   * Not supported. The '{0}' property shouldn't have a keyed attribute.
   * Check this value in the resource.
   */
  public static final int PROPERTY_KEY_SPECIFIED           = -52108;
  /**
   * Error parsing property element. The {0} property has an initial value {1} that
   * is not supported. Change the value in the resource.
   */
  public static final int PROPERTY_INITIAL_VALUE_ERROR     = -52109;
  /**
   * Missing property value for property {0}. Enter a valid value in the 
   * resource.
   */
  public static final int PROPERTY_VALUE_REQUIRED          = -52110;
  /**
   * Syntax error in the default value {0}. Correct the default value 
   * in the Alphablox XML. {1}.
   */
  public static final int PROPERTYREF_DEFAULT_SYNTAX_ERROR = -52111;
  /**
   * Invalid property accessor for descriptor property "{0}". No method exists 
   * to retrieve the property. Component {1} instanceid {2}.
   */
  public static final int PROPERTY_CANT_GET_FOR_INSTANCE   = -52112;
  /**
   * Invalid property accessor for descriptor property "{0}". No method exists 
   * to set the property. Component {1} instanceid {2}.
   */
  public static final int PROPERTY_CANT_SET_FOR_INSTANCE   = -52113;
  /**
   * Invalid cardinality value. The accessor of this property requires single value
   * cardinality. The current cardinality value is {0}.
   */
  public static final int PROPERTY_CARDINALITY_INVALID   = -52114;
  /**
   * The setter method ({0}) must use a parameter ({3}) 
   * that has the same type as the getter method ({1}) parameter ({4}).
   * <p>
   * For example: if a getter is defined as
   *    <pre>
   *    public T getProperty([index]);
   *    </pre>
   * then the setter must be defined as 
   *    <pre>
   *    public void setProperty([index,] aT);
   *    </pre>
   * (Note that the type of the value is the same, since
   * for indexed-properties you need your setter to match that of a regular bean method 
   * (a void return type and a single value parameter))
   * <p>
   * Compile error in class:
   * For component
   */
  public static final int PROPERTY_CARDINALITY_SETTER_MISMATCH   = -52115;
  /**
   * Property value for element {1} is invalid. Checked against enumerated value list and found
   * the value of the property ('{0}') did not match any enumerated value.
   * Check the property value in the resource.
   */
  public static final int PROPERTY_ELEMENT_VALUE_INVALID   = -52116;
  /**
   * The property - {0} - is defined twice in the descriptor for Component - {1}. 
   * Review the Descriptor XML to correct the problem.
   */
  public static final int DESCRIPTOR_PROPERTY_DUPLICATE = -52117;
  
  /**
   * The  {0} - property is not defined in the descriptor for Component - {1}.
   * Review the Alphablox XML to correct the problem.
   */
  public static final int DESCRIPTOR_PROPERTY_NOT_FOUND = -52118;
  

  /**
   * The property - {0}- has a setter method defined that does not exist. 
   * Review the Alphablox XML to correct the problem. 
   * The setter method for this property was defined as:
   * 
   *  &lt;propertysetter name="{1}"/&gt;
   *    
   */
  public static final int DESCRIPTOR_PROPERTY_SETTER_NOT_FOUND = -52119;
  
  /**
   * The property - {0} - has a getter method defined that does not exist. 
   * Review the Alphablox XML to correct the problem. 
   * The getter method for this property was defined as:
   * 
   *  &lt;propertygetter name="{1}"/&gt;
   *    
   */
  public static final int DESCRIPTOR_PROPERTY_GETTER_NOT_FOUND = -52120;

  /**
   * The property scope is null. Please check the resource file.
   * 
   *  &lt;propertygetter name="{1}"/&gt;
   *    
   */
  public static final int PROPERTY_SCOPE_IS_NULL = -52121;
  
  
  /**
   * The property name is null. Please check the resource file.
   */
  public static final int PROPERTY_NAME_IS_NULL = -52122;
  
  /**
   * The property is not defined in the component descriptor. If this property is resolved by
   * some other means such as a mapper, make sure it has an attribute of "mapped"="true" to
   * define the property to Alphablox in your component descriptor. If you are a JSP user,
   * please ignore this message - the JSP engine will attempt to resolve the property using
   * a variety of resolvers.
   * 
   * Property Name: {0}
   */
  public static final int PROPERTY_NOT_DEFINED_IN_DESCRIPTOR = -52123;
  
  /**
   *  Creation of Property Tag failed. Property tags must be defined as a child of a ComponentDefinitionTag.
   */
  public static final int PROPERTY_TAG_BAD_PARENT = -52124;
  
  /**
   *  Castable property type is an invalid Java primitive type {0}.
   */
  public static final int PROPERTY_CAST_INVALID = -52125;
  
  /**
   *  Type of property value is incompatible with new type of the property {0}.
   *  The property value must be an instance of %0 class.
   */
  public static final int PROPERTY_TYPE_VALUE_MISMATCH = -52126;
  
  /**
   *  Property with datetime type does not update value by user's setValue action.
   *  Try to update value directly on dateexpression.
   */
  public static final int PROPERTY_DATETIME_CANT_UPDATE = -52127;
  
  /**
   *  CodeGen error. The property with constant/requestReadOnly type was modified by 
   *  user's setValue action. Check behavior's code gen.
   */
  public static final int PROPERTY_CONSTANT_CANNOT_BE_MODIFIED = -52128;
  
  /**
   * Coercion
   */
  /**
   * The coercion of the object "{0}" of type "{1}" to Java type {2}
   * failed. Reason: {3} 
   */
  public static final int COERCION_FAILED_ERROR             = -52200;
  /**
   * Cannot coerce a {0}-size array to {1} scalar type.
   */
  public static final int COERCION_CARDINALITY_ERROR        = -52201;
  /**
   * Cannot coerce value "{0}" to "{1}".
   */
  public static final int COERCION_FORMAT_ERROR             = -52202;
  /**
   * Object does not correspond to a field of primitive type {0}.
   */
  public static final int COERCION_PRIMITIVE_ERROR          = -52203;
  /**
   * Property type {0} is not a supported primitive type.
   */
  public static final int COERCION_UNSUPPORTED_PRIMITIVE    = -52204;
  /**
   * Syntax error: missing or unsupported property type in "{0}" in 
   * file "{1}".
   */
  public static final int COERCION_PARSE_TYPE_ERROR         = -52205;
  /**
   * Syntax error in "{0}" in file "{1}".
   */
  public static final int COERCION_PARSE_SYNTAX_ERROR       = -52206;

  /**
   * Dataset
   */
  /**
   * Internal Problem: Column Index specified is negative. Please attempt to
   * verify your model definition where this index is set or attempt to
   * reproduce the steps in a new ModelBlox with a simpler CellSetGrid
   */
  public static final int DATASET_NEGATIVE_COLUMN_INDEX    = -52300;
  /**
   * Internal Problem: The index {0} is greater than the maximum value of {1} for 
   * the dataset.  Please attempt to verify your model definition
   * where this index is set or attempt to reproduce the steps in a new 
   * ModelBlox with a simpler CellSetGrid
   */
  public static final int DATASET_COLUMN_INDEX_TOO_LARGE   = -52301;
  /**
   * Internal Problem: Row Index specified is negative. Please attempt to verify
   * your model definition where this index is set or attempt to reproduce the
   * steps in a new ModelBlox with a simpler CellSetGrid
   */
  public static final int DATASET_NEGATIVE_ROW_INDEX       = -52302;
  /**
   * Internal Problem: The index {0} is greater than the maximum value of {1} for 
   * the dataset.  Please attempt to verify your model definition
   * where this index is set or attempt to reproduce the steps in a new 
   * ModelBlox with a simpler CellSetGrid
   */
  public static final int DATASET_ROW_INDEX_TOO_LARGE      = -52303;
  /**
   * A duplicate column is being added to the dataset.  Column name: {0}
   */
  public static final int DATASET_COLUMN_ALREADY_EXISTS    = -52304;      
  /**
   * Internal Problem: Only the current row of data for this column is accessible 
   * from this method.  Attempts to read other rows of data from this column local
   * to the current row.  
   */
  public static final int DATASET_COLUMN_INDEX_NOT_LOCAL   = -52305;
  /**
   * A filtering operation failed on a dataset.  The exception is: {0}
   */
  public static final int DATASET_FILTER_EXCEPTION         = -52307;
  /**
   * The type specified for metadata column "{1}" in dataset "{0}" is 
   * invalid.
   */
  public static final int DATASET_METADATA_COLUMN_TYPE_INVALID = -52308;
  /**
   * AlphaBlox internal error. Metadata column "{0}" does not exist in dataset "{1}".
   */
  public static final int DATASET_COLUMN_DOES_NOT_EXIST = -52309;
  /**
   * Invalid data value ({2}) specified for "{1}" metadata column of type {0}.
   */
  public static final int DATASET_DATA_COLUMN_VALUE_INVALID = -52310;
  /**
   * Multiple occurrences of data element for metadata column "{0}"
   * in dataset "{1}". Each row must have only one value for a column.
   */
  public static final int DATASET_DATA_MULTIPLE_COLUMN_VALUES = -52311;
  /**
   * Unable to parse the XML dataset data. Verify that the XML is well 
   * formed. Check the kXML error in the trace file.<br><br>
   * {0}
   */
  public static final int DATASET_XML_PARSING_FAILED = -52312;
  /**
   * Internal Problem: Column Index specified for metadata column "{1}"
   * in dataset "{0}" is {2}. The column
   * index must be a value greater than zero.
   */
  public static final int DATASET_METADATA_NEGATIVE_COLUMN_INDEX = -52313;
  /**
   * Internal Problem: The index {1} is greater than the maximum value of {2}
   * for the metadata column "{2}" in dataset "{0}".
   */
  public static final int DATASET_METADATA_COLUMN_INDEX_TOO_LARGE = -52314;
  /**
   * A duplicate metadata column "{0}" exists in dataset "{1}".
   */
  public static final int DATASET_METADATA_COLUMN_ALREADY_EXISTS = -52315;
  /**
   * Unable to generate the XML dataset based on the contents of the
   * ModelBlox XML represents. Check the trace for additional exceptional
   * information.
   * {0}
   */
  public static final int DATASET_XML_GENERATION_FAILED = -52316;
  
  /**
   * Parser
   */
  /**
   * Parsing failed. {0}
   */
  public static final int PARSER_PARSING_FAILED     = -52400;
  /**
   * Syntax error was encountered while parsing. {0}.
   */
  public static final int PARSER_SYNTAX_ERROR       = -52401;
  /**
   * An error occurred while parsing. {0}.
   */
  public static final int PARSER_UNKNOWN_ERROR      = -52402;
  
  /**
   * Data Types
   */
  /**
   * The input {0} could not be parsed as the given datatype {1}.
   */
  public static final int DATATYPE_PARSE_ERROR = -52500;
  /**
   * The datatype {0} does not have predefined values.
   */
  public static final int DATATYPE_NO_VALUES = -52501;
  /**
   * The datatype {0} is not a Alphablox Datatype.
   */
  public static final int DATATYPE_NOT_A_DATATYPE = -52502;
  /**
   * The datatype {1} does not have a value of {0}.
   */
  public static final int DATATYPE_VALUE_NOT_FOUND = -52503;
  /**
   * Report context is missing from application. The application must supply 
   * objects 'request' and 'response' as either an externally initialized beans
   * or as loadbean attributes.
   */
  public static final int DATATYPE_URL_REPORT_CONTEXT_NOT_FOUND = -52504;
  
  /**
   * Proxies
   */
  /**
   * Property "{1}" not found. This is an internal error.
   */
  public static final int PROXY_UNKNOWN_LOCAL_PROPERTY = -52600;
  /**
   * The value of individual values in a domain property cannot be set. The input is ({0}) of type {1}. The domain property "{2}" was set 
   * to an OnDemandStringValueDomain by default.
   */
  public static final int PROXY_CANT_SET_VALUE               = -52601;
  /**
   * The value of individual values in a domain property cannot be retrieved. The input is ({0}) of type {1}. The domain property "{2}" was set 
   * to an OnDemandStringValueDomain by default.
   */
  public static final int PROXY_CANT_GET_VALUE               = -52602;
   /**
    * Invalid property "{1}" in {0}: a DateTimeExpression object 
    * is expected but instead it is ({2}).
   */
  public static final int PROXY_PROPERTY_INVALID_TYPE        = -52603;
  /**
   * The property identified by "{1}" could not be found in "{0}".
   */
  public static final int PROXY_PROPERTY_NOT_FOUND           = -52604;
  /**
   * The property identified by "{1}" could not be found in "{0}" and no fallback property info could be identified"
   */
  public static final int PROXY_NO_PROPERTY_INFO           = -52605;

  /**
   * Application
   */
  /**
   * Could not find application definition, {1}, specified in file, {0}. 
   * Check the spelling of the file name you specified.
   */
  public static final int APPLICATION_NOT_FOUND              = -53000;
  /**
   * Could not load application definition, {1}, specified in file, {0}.
   * This message can be due to one of the following:<ul><li>There is a 
   * corrupted Alphablox XML installation.</li><li> The proper libraries 
   * might not be loaded on the server.</li></ul>
   */
  public static final int APPLICATION_LOAD_FAILED            = -53001;
  /**
   * Unable to find class, {1}, in file, {0}. Enter a class name that is correct in
   * the resource editor.
   */
  public static final int APPLICATION_CLASS_NOT_FOUND        = -53002;
  /**
   * The class, {1}, in file, {0}, must derive from Application. Change the class
   * to a valid Application class through the resource editor.
   */
  public static final int APPLICATION_CLASS_NOT_APPLICATION  = -53003;
  /**
   * Could not create an Application of class, {1}, as specified in file, {0}. This can be
   * due to one of the following:<ul>
   * <li>The class might fail to load due to dependencies on other classes, which may not be 
   * found in the classpath.</li><li>A zero-parameter constructor does not exist on the class.</li>
   * <li>The constructor asserted and exception.</li><li>You do not have sufficient security
   * permissions to invoke this class.</li>
   * <li>You have a corrupted JDK installation.</li>
   * <li>Insufficient memory exists.</li>
   * </ul>
   */
  public static final int APPLICATION_CREATION_FAILED        = -53004;
  /**
   * Could not find the tag "{0}" in application "{1}". Cannot initialize component.
   */
  public static final int APPLICATION_TAG_NOT_FOUND          = -53005;
  /**
   * Unable to find the tag definition associated with tag "{0}" in application "{1}".
   * Cannot initialize component.
   */
  public static final int APPLICATION_TAG_ID_NOT_FOUND       = -53006;
  /**
   * Unable to load application {0} because its definition was not found. Verify
   * that the file name has been specified correctly in the project --> properties.
   */
  public static final int APPLICATION_FILE_NOT_FOUND         = -53007;
  /**
   * Could not load application definition. This can be due to one of the following:
   * <ul>
   * <li>Catalog access failure (file not found).</li>
   * <li>Your catalog appears to be corrupted</li>
   * <li>kXML parser failure(s)</li>
   * </ul><ul>
   * You can verify catalog corruption by visiting the Alphablox Services Portal 
   * (http://localhost:&lt;port_number&gt;/AlphabloxAdmin) to load the definition
   *  via one of the component test utilities (DataBlox Test, GridBlox Test,
   *  etc...).</ul>
   */
  public static final int APPLICATION_FILE_LOAD_FAILED       = -53008;
  /**
   * An attempt to remove application "{0}" failed.
   */
  public static final int APPLICATION_DELETE_FAILED       = -53009;
  /**
   * No application was specified in the request. Either specify an application
   * in the custom tag or the bean tag, or choose your application via the portal
   * provided option list.
   */
  public static final int APPLICATION_NOT_SPECIFIED       = -53010;
  /**
   * The application does not specify a file. Include an application file name
   * when defining the main tag element.
   */
  public static final int APPLICATION_FILE_NOT_SPECIFIED       = -53011;
  /**
   * Your deployment structure is invalid. The server name and engine name
   * specified in the application URL resource does not match the server name and 
   * engine name specified in the configuration. Specify the server name and 
   * engine name in the application though the resource editor URL dialog.
   */
  public static final int APPLICATION_ID_MISMATCH            = -53012;
  /**
   * Application {0} not found (bundle name: {1}).
   */
  public static final int APPLICATION_BUNDLE_NOT_FOUND            = -53013;
  /**
   * Could not initialize the application. Check the trace file for additional 
   * error messages.
   */
  public static final int APPLICATION_INITIALIZE_FAILED           = -53014;
  /**
   * Application unavailable.
   * This indicates that an error is preventing your server application from 
   * loading.  Please see the log files for further information.
   */
  public static final int APPLICATION_UNAVAILABLE = -53015;
  /**
   * "Available Applications:<br>"
   */
  public static final int APPLICATIONS_AVAIALABLE = -53016;
  /**
   * "Choose application file from list"
   */
  public static final int APPLICATION_CHOOSE_FROM_LIST = -53017;

  /**
   * BLOX components
   */
  /**
   * Cannot set the value for a read-only property. Component: "{3}",
   * instance id: "{4}", component type path: "{5}". The property name 
   * is "{0}", the value is "{1}", and the class is {2}.
   */
  public static final int BLOX_COMPONENT_CANT_SET_PROPERTY = -58000;
  
  /**
   * Cannot get the value for a write-only property. Component: "{3}",
   * instance id: "{4}", component type path: "{5}". The property name 
   * is "{0}", the value is "{1}", and the class is {2}.
   */
  public static final int BLOX_COMPONENT_CANT_GET_PROPERTY = -58001;
  
  /**
   * Cannot go to next report in navigator because there are no more reports. There are 
   * syntax errors in the app definition for tagid {0}; iterate over the task panel and 
   * fill in the missing properties for each component. Setting the reportid binding 
   * and assigning a function to the evaluate property returns more details on specific 
   * errors.
   */
  public static final int REPORT_NAVIGATION_NO_REPORTS = -58002;
  
  /**
   * What: The DrillDown property for {0} cannot be changed to {1} because {2} has
   * no column defined for its rows edge.
   * Why: {2} calls getColumnAxis, which attempts to retrieve the column 
   * definition using {3} for dimension {4}.
   * Fix: Define the columns edge using MDX, or fix the above exception. 
   */
  public static final int LIST_COMPONENT_NO_COLUMN = -58003; 
  
  /**
   * The selectedRows property on the {0} was given an array of unexpected type: {1}. 
   * The correct type is: {2}.
   */
  public static final int LIST_COMPONENT_SELECTED_ROWS_BAD_TYPE = -58004;

  /**
   * The selected member for {0} on {1} does not exist in the member list. 
   */
  public static final int MEMBER_SELECTOR_DIALOG_UNKNOWN_MEMBER = -58005;

  /**
   * Action
   */
  /**
   * Problem: Cannot execute a behavior when there is no Behavior Dispatcher instance.  
   * How:     This is an internal AlphaBlox error.  To resolve the error try using 
   *          FrameworkUtility.initializeBehaviorDispatcher in your onFirstRun method.
   */
   public static final int ACTION_NO_DISPATCHER = -58100;
  
  /**
   * The LoadReportAction could not create the report to load, {0} 
   */
   public static final int LOAD_REPORT_ACTION_CREATE_FAILED = -58101;
   
   /**
   * The catalog does not exist in the report component {0} 
   */
   public static final int LOAD_REPORT_ACTION_NO_CATALOG = -58102;

  /**
   * The report does not exist in the catalog or is not a valid report. 
   */
   public static final int LOAD_REPORT_ACTION_MISSING_REPORT = -58103;
   
  /**
   * No reportName was specified in the report component {0} 
   */
   public static final int LOAD_REPORT_ACTION_NO_REPORT_NAME = -58104;
   
   /**
    * Could not get component from name {0}
    */
   public static final int ACTION_COMPONENT_NOT_FOUND = -58105;
   
   /**
    * Problem: The SetComponentPropertyAction could not set the value {0} for the
    * property {1}.  
    * Why:     {2}    
    * Fix:     This is an internal AlphaBlox error.  
    */
   public static final int SET_COMPONENT_PROPERTY_ACTION_SET_FAILED = -58106;
   
   /**
    * Problem: The InvokeMethodAction could not invoke the method {0}.
    *          {1}
    */
   public static final int INVOKE_METHOD_ACTION_INVOKE_FAILED = -58107;
   
   /**
    * Problem: An attempt to initialize the login action failed. 
    *          The component with id {0} was specified but was not found.
    */
   public static final int DATABLOX_LOGIN_ACTION_COMPONENT_NOT_DATABLOX = -58108;
   
   /**
    * Problem: An attempt to initialize the open dialog action failed. 
    *          The component with id {0} was specified but was found to be of the wrong type.
    */
   public static final int OPEN_DIALOG_ACTION_COMPONENT_NOT_DIALOG = -58109;

  /**
   * Extractor
   */
  /**
   * dataset exception: {0}
   */
   public static final int EXTRACTOR_DATASET_EXCEPTION      = -58200;
  /**
   * The extractor, {0},  only works with RowSetGrid components at this time.  
   */
   public static final int EXTRACTOR_DATA_NOT_RDB      = -58201;
  /**
   * The extractor, {0},  only works with CellSetGrid components at this time.  
   */
   public static final int EXTRACTOR_DATA_NOT_MDB      = -58202;
  /**
   * The column, {0}, could not be found for the extractor {1}.  
   */
   public static final int COLUMN_VALUES_EXTRACTOR_COLUMN_NOT_FOUND = -58203;
  /**
   * The cube metadata could not be found for cube {0} while running dimension extractor.  
   */
   public static final int DIMENSION_EXTRACTOR_CUBE_NOT_FOUND       = -58204;
  /**
   * The current cube could not be found while executing the dimension extractor.  
   */
   public static final int DIMENSION_EXTRACTOR_NO_CURRENT_CUBE      = -58205;
  /**
   * The axis {0} did not have a dimension {1} for the member extractor.  
   */
   public static final int MEMBER_EXTRACTOR_NO_DIMENSION      = -58206;
  /**
   * Invalid member expression: {0}.  <br> Use a fully qualified or generational unique member expression when generating the default value for the MemberSelectToolbarButton definition. For example, to select the "2003" member for the Time dimension, you would use the expression <br> [Time]. [ ALL].[2003] <br> or <br> [Time].ALL.2003
   */
   public static final int MEMBER_EXTRACTOR_MEMBER_DOESNOT_EXIST      = -58207;
  /**
   * The table {0} could not be found on the AlphabloxDB connection.   
   */
   public static final int COLUMN_NAME_EXTRACTOR_TABLE_NOT_FOUND      = -58208;
  /**
   * The column {0} was not found in the DataSource.getColumns list of columns.  
   */
   public static final int FILTER_COLUMN_NOT_FOUND                    = -58209;
  /**
   * The axis identified by value: {0} named: {1} was not found. 
   */
   public static final int RS_DIMENSION_EXTRACTOR_AXIS_INVALID        = -58210;
  /**
   * The axis {0} did not have a dimension {1} for the member extractor.  
   */
   public static final int RS_MEMBER_EXTRACTOR_DIMENSION_NOT_FOUND      = -58211;
  /**
   * The member {0} could not be found for dimension {1} on the {2} axis.
   */
   public static final int RS_MEMBER_EXTRACTOR_MEMBER_NOT_FOUND      = -58212;
  /**
   * The generation level {0} was not valid.
   */
   public static final int MEMBER_EXTRACTOR_GEN_LEVEL_INVALID      = -58213;


  /**
   * Miscellaneous Behaviors
   */

  /**
   * "Attempted to run behavior {1} for component {0} but the component doesn''t have a blox data model"
   */
  public static final int BEHAVIOR_COMPONENT_HAS_NO_BLOX_MODEL = -58300;

  /**
   * Problem: Behavior {0} cannot execute.
   * How:     The UserComments behavior must be run with a DataViewBlox component.
   */
  public static final int BEHAVIOR_COMPONENT_NO_DATAVIEWBLOX = -58301;

  /**
   * Problem: The UserCommentsBehavior was unable to ensure the existence of the User Comments
   *          document.
   *          {0}
   *          {1}
   * How:     Ensure that {3} is available and specifies an object_account to which the user
   *          executing this behavior {2} has access.  Additional information may be available in
   *          the exception above.
   */
  public static final int COMMENTS_BEHAVIOR_OPEN_COLLECTION_FAILED = -58302;

  /**
   * Problem: The UserCommentsBehavior was unable to launch the User Comments document
   *          because the object account that results from {1} has an existing document that is
   *          not up-to-date:
   *          {0}
   * How:     Delete the object in the account {1} that defines the User Comments collection (in
   *          the form {0}) and restart your application or choose an account to which a correct
   *          document has not been previously written.
   */
  public static final int COMMENTS_BEHAVIOR_DIFFERENT_COMMENTS_BLOX_EXISTS = -58303;

  /**
   * "The attempt to place {0} into the toolbar at position {1} failed since the position must be between 1 and the number of buttons plus 1."
   */
  public static final int TOOLBARBUTTON_BEHAVIOR_POSITION_INVALID = -58304;

  /**
   * "The toolbar reference {0} could not be found."
   */
  public static final int TOOLBARBUTTON_BEHAVIOR_TOOLBAR_NOT_FOUND = -58305;

  /**
   * "Attempted to run behavior {1} for component {0} but the component doesn''t have a blox grid model"
   */
  public static final int BEHAVIOR_COMPONENT_NO_GRIDBLOX = -58306;

  /**
   * "The menu item with reference {0} could not be found and so could not be removed."
   */
  public static final int MENU_BEHAVIOR_ITEM_TO_REMOVE_NOT_FOUND = -58307;

  /**
   * "Unable to load menu resources."
   */
  public static final int MENU_BEHAVIOR_LOAD_RESOURCE_FAILED = -58308;

  /**
   * "Unable to locate menubar to attach menu items to."
   */
  public static final int MENU_BEHAVIOR_MENUBAR_NOT_FOUND = -58309;

  /**
   * "No menu located to add item."
   */
  public static final int MENUITEM_BEHAVIOR_MENU_NOT_FOUND = -58310;

  /**
   * "No menu located to add right click menu item."
   */
  public static final int RIGHTCLICK_BEHAVIOR_MENU_NOT_FOUND = -58311;

  /**
   * "The level offset for drillfilter must be a positive integer, not {0}."
   */
  public static final int DRILL_FILTER_NEGATIVE_DRILL_LEVEL = -58312;

  /**
   * "Attempted to run behavior {1} for component {0} but the component does not have a blox chart model"
   */
  public static final int BEHAVIOR_COMPONENT_NO_CHARTBLOX = -58313;

  /**
   * obj() does not accept '{1}' as a property name. Valid property names are {0}.
   */
  public static final int INPUT_OBJECT_UKNOWN_PROPERTY = -58400;

  /**
   * The service has been stopped
   */
  public static final int BLOXBUILDER_SERVICE_STOPPED = -59000;
  /**
   * Logout <a href="{0}">here</a>.
   */
  public static final int BLOXBUILDER_LOGOUT_TITLE = -59001;
  /**
   * You have been logged out.
   */
  public static final int BLOXBUILDER_LOGGED_OUT = -59002;

  /*
   * Trace messages use string keys rather than numeric ones.
   */

  /**
   * Attempting to load application ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_START_APPLICATION_DEFN_LOAD = "trace_start_application_defn_load";
  /**
   * Loaded application ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_END_APPLICATION_DEFN_LOAD = "trace_end_application_defn_load";
  /**
   * Failed to load application ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_APPLICATION_DEFN_LOAD_FAILED = "trace_application_defn_load_failed";
  /**
   * Attempting to load report ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_START_REPORT_DEFN_LOAD = "trace_start_report_defn_load";
  /**
   * Loaded report ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_END_REPORT_DEFN_LOAD = "trace_end_report_defn_load";
  /**
   * Failed to load report ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_REPORT_DEFN_LOAD_FAILED = "trace_report_defn_load_failed";
  /**
   * Attempting to load query ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_START_QUERY_DEFN_LOAD = "trace_start_query_defn_load";
  /**
   * Loaded query ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_END_QUERY_DEFN_LOAD = "trace_end_query_defn_load";
  /**
   * Failed to load query ({0}) definition from {1} ({2}).
   */
  public static final String TRACE_QUERY_DEFN_LOAD_FAILED = "trace_query_defn_load_failed";
  /**
   * Attempting to load component description ({0}) from {1} ({2}).
   */
  public static final String TRACE_START_COMPONENT_DESC_LOAD = "trace_start_component_desc_load";
  /**
   * Loaded component description ({0}) from {1} ({2}).
   */
  public static final String TRACE_END_COMPONENT_DESC_LOAD = "trace_end_component_desc_load";
  /**
   * Failed to load component description ({0}) from {1} ({2}).
   */
  public static final String TRACE_COMPONENT_DESC_LOAD_FAILED = "trace_component_desc_load_failed";
  /**
   * Attempting to load action description ({0}) from {1} ({2}).
   */
  public static final String TRACE_START_ACTION_DESC_LOAD = "trace_start_action_desc_load";
  /**
   * Loaded action description ({0}) from {1} ({2}).
   */
  public static final String TRACE_END_ACTION_DESC_LOAD = "trace_end_action_desc_load";
  /**
   * Failed to load action description ({0}) from {1} ({2}).
   */
  public static final String TRACE_ACTION_DESC_LOAD_FAILED = "trace_action_desc_load_failed";
  /**
   * Attempting to load expression description ({0}) from {1} ({2}).
   */
  public static final String TRACE_START_EXPRESSION_DESC_LOAD = "trace_start_expression_desc_load";
  /**
   * Loaded expression description ({0}) from {1} ({2}).
   */
  public static final String TRACE_END_EXPRESSION_DESC_LOAD = "trace_end_expression_desc_load";
  /**
   * Failed to load expression description ({0}) from {1} ({2}).
   */
  public static final String TRACE_EXPRESSION_DESC_LOAD_FAILED = "trace_expression_desc_load_failed";
  /**
   * Attempting to load query description ({0}) from {1} ({2}).
   */
  public static final String TRACE_START_QUERY_DESC_LOAD = "trace_start_query_desc_load";
  /**
   * Loaded query description ({0}) from {1} ({2}).
   */
  public static final String TRACE_END_QUERY_DESC_LOAD = "trace_end_query_desc_load";
  /**
   * Failed to load query description ({0}) from {1} ({2}).
   */
  public static final String TRACE_QUERY_DESC_LOAD_FAILED = "trace_query_desc_load_failed";
  /**
   * Attempting to load behavior component description ({0}) from {1} ({2}).
   */
  public static final String TRACE_START_BEHAVIOR_DESC_LOAD = "trace_start_behavior_desc_load";
  /**
   * Loaded behavior component description ({0}) from {1} ({2}).
   */
  public static final String TRACE_END_BEHAVIOR_DESC_LOAD = "trace_end_behavior_desc_load";
  /**
   * Failed to load behavior component description ({0}) from {1} ({2}).
   */
  public static final String TRACE_BEHAVIOR_DESC_LOAD_FAILED = "trace_behavior_desc_load_failed";
  /**
   * Attempting to create application ({0}).
   */
  public static final String TRACE_START_CREATE_APPLICATION = "trace_start_create_application";
  /**
   * Created application ({0}).
   */
  public static final String TRACE_END_CREATE_APPLICATION = "trace_end_create_application";
  /**
   * Unable to create application ({0}).
   */
  public static final String TRACE_CREATE_APPLICATION_FAILED = "trace_create_application_failed";
  /**
   * Attempting to destroy application ({0}).
   */
  public static final String TRACE_START_APPLICATION_DESTROYED = "trace_start_application_destroyed";
  /**
   * Destroyed application ({0}): Session timed out.
   */
  public static final String TRACE_END_APPLICATION_DESTROYED = "trace_end_application_destroyed";
  /**
   * Attempting to create report ({0}).
   */
  public static final String TRACE_START_CREATE_REPORT = "trace_start_create_report";
  /**
   * Created report ({0}).
   */
  public static final String TRACE_END_CREATE_REPORT = "trace_end_create_report";
  /**
   * Unable to create report ({0}).
   */
  public static final String TRACE_CREATE_REPORT_FAILED = "trace_create_report_failed";
  /**
   * Attempting to destroy report ({0}).
   */
  public static final String TRACE_START_REPORT_DESTROYED = "trace_start_report_destroyed";
  /**
   * Destroyed report ({0}).
   */
  public static final String TRACE_END_REPORT_DESTROYED = "trace_end_report_destroyed";
  /**
   * Attempting to create query ({0}).
   */
  public static final String TRACE_START_CREATE_QUERY = "trace_start_create_query";
  /**
   * Created query ({0}).
   */
  public static final String TRACE_END_CREATE_QUERY = "trace_end_create_query";
  /**
   * Unable to create query ({0}).
   */
  public static final String TRACE_CREATE_QUERY_FAILED = "trace_create_query_failed";
  /**
   * Attempting to destroy query ({0}).
   */
  public static final String TRACE_START_QUERY_DESTROYED = "trace_start_query_destroyed";
  /**
   * Destroyed query ({0}).
   */
  public static final String TRACE_END_QUERY_DESTROYED = "trace_end_query_destroyed";
  /**
   * Attempting to create component ({0}).
   */
  public static final String TRACE_START_CREATE_COMPONENT = "trace_start_create_component";
  /**
   * Created component ({0}).
   */
  public static final String TRACE_END_CREATE_COMPONENT = "trace_end_create_component";
  /**
   * Unable to create component ({0}).
   */
  public static final String TRACE_CREATE_COMPONENT_FAILED = "trace_create_component_failed";
  /**
   * Attempting to destroy component ({0}).
   */
  public static final String TRACE_START_COMPONENT_DESTROYED = "trace_start_component_destroyed";
  /**
   * Destroyed component ({0}).
   */
  public static final String TRACE_END_COMPONENT_DESTROYED = "trace_end_component_destroyed";
  /**
   * Attempting to create property ({0}).
   */
  public static final String TRACE_START_CREATE_PROPERTY = "trace_start_create_property";
  /**
   * Created property ({0}).
   */
  public static final String TRACE_END_CREATE_PROPERTY = "trace_end_create_property";
  /**
   * Unable to create property ({0}).
   */
  public static final String TRACE_CREATE_PROPERTY_FAILED = "trace_create_property_failed";
  /**
   * Property ({0}) changed from {1} to {2}.
   */
  public static final String TRACE_PROPERTY_CHANGED = "trace_property_changed";
  /**
   * Attempting to notify listener for property ({0}).
   */
  public static final String TRACE_START_NOTIFY_PROPERTY_LISTENER = "trace_start_notify_property_listener";
  /**
   * Notified listener for property ({0}).
   */
  public static final String TRACE_END_NOTIFY_PROPERTY_LISTENER = "trace_end_notify_property_listener";
  /**
   * Unable to notify listener for property ({0}).
   */
  public static final String TRACE_NOTIFY_PROPERTY_LISTENER_FAILED = "trace_notify_property_listener_failed";
  /**
   * Attempting to notify listener for property ({0}) that changed from {1} to {2}.
   */
  public static final String TRACE_START_LISTENER_PROPERTY_CHANGED = "trace_start_listener_property_changed";
  /**
   * Notified listener for property ({0}) that changed from {1} to {2}.
   */
  public static final String TRACE_END_LISTENER_PROPERTY_CHANGED = "trace_end_listener_property_changed";
  /**
   * Unable to notify listener for property ({0}) that changed from {1} to {2}.
   */
  public static final String TRACE_LISTENER_PROPERTY_CHANGED_FAILED = "trace_listener_property_changed_failed";
  /**
   * Attempting to create action ({0}).
   */
  public static final String TRACE_START_CREATE_ACTION = "trace_start_create_action";
  /**
   * Created action ({0}).
   */
  public static final String TRACE_END_CREATE_ACTION = "trace_end_create_action";
  /**
   * Unable to create action ({0}).
   */
  public static final String TRACE_CREATE_ACTION_FAILED = "trace_create_action_failed";
  /**
   * Attempting to handle the event ({0}) generated by component ({1}).
   */
  public static final String TRACE_START_HANDLE_EVENT = "trace_start_handle_event";
  /**
   * Finished handling the event ({0}) generated by component ({1}).
   */
  public static final String TRACE_END_HANDLE_EVENT = "trace_end_handle_event";
  /**
   * Unable to handle the event ({0}) generated by component ({1}).
   */
  public static final String TRACE_HANDLE_EVENT_FAILED = "trace_handle_event_failed";
  /**
   * No action list to execute for event ({0}) in component ({1}).
   */
  public static final String TRACE_NO_ACTION_LIST = "trace_no_action_list";
  /**
   * Attempting to execute action ({0}) that is linked to event ({1}) generated by component ({2}).
   */
  public static final String TRACE_START_EXECUTE_ACTION = "trace_start_execute_action";
  /**
   * Finished executing action ({0}) that is linked to event ({1}) generated by component ({2}).
   */
  public static final String TRACE_END_EXECUTE_ACTION = "trace_end_execute_action";
  /**
   * Unable to execute action ({0}) that is linked to event ({1}) generated by component ({2}).
   */
  public static final String TRACE_EXECUTE_ACTION_FAILED = "trace_execute_action_failed";
  /**
   * Attempting to destroy action ({0}).
   */
  public static final String TRACE_START_ACTION_DESTROYED = "trace_start_action_destroyed";
  /**
   * Destroyed action ({0}).
   */
  public static final String TRACE_END_ACTION_DESTROYED = "trace_end_action_destroyed";
  /**
   * Attempting to invoke method ({0}()).
   */
  public static final String TRACE_START_INVOKE_METHOD = "trace_start_invoke_method";
  /**
   * Finished invoking method ({0}()).
   */
  public static final String TRACE_END_INVOKE_METHOD = "trace_end_invoke_method";
  /**
   * Unable to invoke method ({0}()).
   */
  public static final String TRACE_INVOKE_METHOD_FAILED = "trace_invoke_method_failed";
  /**
   * Attempting to create expression ({0}).
   */
  public static final String TRACE_START_CREATE_EXPRESSION = "trace_start_create_expression";
  /**
   * Created expression ({0}).
   */
  public static final String TRACE_END_CREATE_EXPRESSION = "trace_end_create_expression";
  /**
   * Unable to create expression ({0}).
   */
  public static final String TRACE_CREATE_EXPRESSION_FAILED = "trace_create_expression_failed";
  /**
   * Attempting to evaluate expression ({0}).
   */
  public static final String TRACE_START_EVALUATE_EXPRESSION = "trace_start_evaluate_expression";
  /**
   * Finished evaluation of expression ({0}).
   */
  public static final String TRACE_END_EVALUATE_EXPRESSION = "trace_end_evaluate_expression";
  /**
   * Unable to evaluate expression ({0}).
   */
  public static final String TRACE_EVALUATE_EXPRESSION_FAILED = "trace_evaluate_expression_failed";
  /**
   * Attempting to destroy expression ({0}).
   */
  public static final String TRACE_START_EXPRESSION_DESTROYED = "trace_start_expression_destroyed";
  /**
   * Destroyed expression ({0}).
   */
  public static final String TRACE_END_EXPRESSION_DESTROYED = "trace_end_expression_destroyed";
  /**
   * Attempting to create behavior ({0}).
   */
  public static final String TRACE_START_CREATE_BEHAVIOR = "trace_start_create_behavior";
  /**
   * Created behavior ({0}).
   */
  public static final String TRACE_END_CREATE_BEHAVIOR = "trace_end_create_behavior";
  /**
   * Unable to create behavior ({0}).
   */
  public static final String TRACE_CREATE_BEHAVIOR_FAILED = "trace_create_behavior_failed";
  /**
   * Attempting to destroy behavior ({0}).
   */
  public static final String TRACE_START_BEHAVIOR_DESTROYED = "trace_start_behavior_destroyed";
  /**
   * Destroyed behavior ({0}).
   */
  public static final String TRACE_END_BEHAVIOR_DESTROYED = "trace_end_behavior_destroyed";

  /**
   * The resource bundle defining the messages for this locale.
   */
  private ResourceBundle bundle;
  /**
   * Reusable MessageFormat instance.
   */
  private MessageFormat formatter;
  
  /**
   * Variable used to guard access to the message formatter object.
   */
  private boolean formatterInUse;
  
  /**
   * Cached per-locale accessor
   *
   * @param   locale  Locale to look up
   * @return  BloxBuilderMessages instance for the locale
   */
  public static BloxBuilderMessages getBundle(Locale locale)
  {
    // The map is read without holding its lock, while the put below does hold it. Two threads
    // asking for the same uncached locale can each build an instance, and the later put replaces
    // the earlier one in the map. Callers should not rely on getting the identical instance every
    // time.
    BloxBuilderMessages bem = (BloxBuilderMessages) resourceMap.get(locale);
    if(bem == null) {
      // Construction loads the resource bundle. If no bundle is found for the base name,
      // MissingResourceException escapes from here. The static getLocalizedMessage wrappers catch
      // it and return null.
      bem = new BloxBuilderMessages(locale);
      synchronized(resourceMap) {
        // Instances are keyed by the requested locale, not by the locale the bundle actually
        // resolved to. Requests for two locales that fall back to the same bundle therefore
        // produce two cached instances.
        resourceMap.put(locale, bem);
      }
    }
    // Cached instances are never removed, so the map grows by one entry per distinct requested
    // locale.
    return bem;
  }

  /**
   * Loads the message bundle for the given locale.
   */
  public BloxBuilderMessages(Locale locale)
  {
    // ResourceBundle.getBundle applies the standard fallback chain. It tries the requested locale,
    // then its less specific forms, then the default locale, then the base bundle. The loaded
    // bundle's getLocale may therefore differ from the argument.
    this.bundle = ResourceBundle.getBundle(BUNDLE, locale);
    // The formatter uses the locale of the bundle that was actually loaded, so numbers and dates
    // in arguments are formatted to match the message language. The empty pattern is replaced on
    // each use by applyPattern.
    this.formatter = new MessageFormat("", bundle.getLocale());
    // The flag starts false so that the first formatting call uses the shared formatter.
    this.formatterInUse = false;
  }

  /**
   * Retrieves the message for the specified messageId in the default locale.
   *
   * @param   messageId  The id of the message to return
   * @return  The HTML-formatted message for the given messageId in the default locale
   */
  public static String getDefaultMessage(int messageId)
  {
    // This delegates to the per-locale overload, so an unknown id yields the bundle placeholder
    // text, while a failure to load the bundle yields null.
    return getLocalizedMessage(LocaleUtility.DEFAULT_LOCALE, messageId);
  }

  /**
   * Retrieves the parameterized message for the specified messageId in the default locale
   *
   * @param   messageId     The id of the message to return
   * @param   args          The parameters to apply to the message
   * @return  The HTML-formatted message for the given messageId in the default locale with the given parameters substituted
   */
  public static String getDefaultMessage(int messageId, Object[] args)
  {
    // The args array is passed through unchanged. Null elements in it are overwritten with "null"
    // during formatting.
    return getLocalizedMessage(LocaleUtility.DEFAULT_LOCALE, messageId, args);
  }

  /**
   * Retrieves the message for the specified messageId in the negotiated (closest matching)
   * locale for the given locale priority list.
   *
   * @param   locales  The priority list of locales. All elements must not be null.
   * @param   messageId  The id of the message to return
   * @return  The HTML-formatted message for the given messageId in the negotiated locale, or null if there is an error negotiating the locales
   */
  public static String getLocalizedMessage(Locale[] locales, int messageId)
  {
    try
    {
      // Negotiation turns the priority list into one locale. Any exception it throws, for example
      // from a null element, makes this method return null instead of a message.
      Locale locale = LocaleUtility.negotiateLocale(locales);
      // Once a locale is chosen, the single-locale overload applies its own fallback and error
      // handling.
      return getLocalizedMessage(locale,messageId);
    }
    catch (Exception e)
    {
      // Every failure, whether in negotiation or lookup, collapses to null. Callers must handle a
      // null return.
      return null;
    }
  }
  
  /**
   * Retrieves the parameterized message for the specified messageId in the negotiated (closest matching)
   * locale for the given locale priority list.
   *
   * @param   locales  The priority list of locales. All elements must not be null.
   * @param   messageId     The id of the message to return
   * @param   args          The parameters to apply to the message
   * @return  The HTML-formatted message for the given messageId in the negotiated locale with the given parameters substituted, or null if there is an error negotiating the locales
   */
  public static String getLocalizedMessage(Locale[] locales, int messageId, Object[] args)
  {
    try
    {
      // This negotiates the locale in the same way as the overload without arguments. A
      // negotiation failure returns null before any formatting is attempted.
      Locale locale = LocaleUtility.negotiateLocale(locales);
      // The formatting rules of getString apply here, including the in-place replacement of null
      // arguments.
      return getLocalizedMessage(locale,messageId,args);
    }
    catch (Exception e)
    {
      // Any exception, whether from negotiation or from constructing the per-locale instance, is
      // reported to the caller only as null.
      return null;
    }
  }
  
  /**
   * Retrieves the message for the specified messageId in the given locale
   *
   * @param   locale          The locale to search for the message. If the specific locale is not available, a fallback locale will be attempted.
   * @param   messageId  The id of the message to return
   * @return  The HTML-formatted message for the given messageId in the given locale, or null if there is an error
   */
  public static String getLocalizedMessage(Locale locale, int messageId)
  {
    try
    {
      // getBundle can throw while loading a locale that is not yet cached. getMessage itself never
      // throws, because it maps lookup failures to placeholder text.
      return BloxBuilderMessages.getBundle(locale).getMessage(messageId);
    }
    catch (Exception e)
    {
      // Null here means the bundle could not be obtained. An unknown message id does not reach
      // this catch.
      return null;
    }
  }
  
  /**
   * Retrieves the parameterized message for the specified messageId in the given locale
   *
   * @param   locale          The locale to search for the message. If the specific locale is not available, fallback locales will be searched.
   * @param   messageId     The id of the message to return
   * @param   args          The parameters to apply to the message
   * @return  The HTML-formatted message for the given messageId in the given locale with the given parameters substituted, or null if there is an error
   */
  public static String getLocalizedMessage(Locale locale, int messageId, Object[] args)
  {
    try
    {
      // The argument form differs from the plain lookup only in applying MessageFormat. An empty
      // args array returns the raw text.
      return BloxBuilderMessages.getBundle(locale).getMessage(messageId, args);
    }
    catch (Exception e)
    {
      // As with the other overloads, only failures outside getString, such as loading the bundle,
      // produce null.
      return null;
    }
  }
  
  /**
   * Retrieves the parameterized message corresponding to the specified key for the given locale.
   *
   * @param   locale    The locale to search for the message. If the specific locale is not available, fallback locales will be searched.
   * @param   key       The key of the message to return
   * @param   args      The parameters to apply to the message
   * @return  The HTML-formatted message for the given key in the given locale with the given parameters substituted, or null if there is an error
   */
  public static String getLocalizedMessage(Locale locale, String key, Object[] args)
  {
    try
    {
      // String keys, such as the TRACE_ constants, are passed to the bundle unchanged, with no
      // numeric conversion.
      return BloxBuilderMessages.getBundle(locale).getString(key, args);
    }
    catch (Exception e)
    {
      // Null is returned only when the per-locale instance could not be obtained.
      return null;
    }
  }

  /**
   * Returns the locale of the messages loaded in this instance.
   *
   * @return  The locale of the messages in this instance (US if the bundle has no language), or null if no bundle is loaded
   */
  public Locale getLocale()
  {
    // The constructor always assigns bundle, so this null check only matters if the field is
    // changed elsewhere within the class.
    if (bundle == null) return null;
    Locale locale = bundle.getLocale();
    // The base bundle reports a locale with an empty language. This method reports that case as
    // Locale.US, so callers always receive a locale with a language once a bundle is loaded.
    if (locale.getLanguage().length() == 0) locale = Locale.US;
    return locale;
  }
  
  /**
   * @param msgKey corresponds to the above constants.
   * @see #getString(String)
   */
  private String getMessage(int msgKey) {
    // Numeric ids are looked up by their decimal string form, including the minus sign. For
    // example, REPORT_NOT_FOUND (-50001) is read from the bundle key "-50001".
    return getString(Integer.toString(msgKey));
  }
  
  private String getMessage(int msgKey, Object values[] ) {
    // This uses the same key conversion as the single-argument form. The int id becomes its
    // decimal string, and args are substituted by getString.
    return getString(Integer.toString(msgKey), values);
  }

  /**
   * Arguments are substituted with MessageFormat. Placeholders are zero-based: {0} takes
   * values[0]. Unused placeholders stay as literal text, and surplus values are ignored.
   */
  private String getString( String messageID, Object values[] ) {
    // One buffer is used per call. Both formatter branches append into it, and its contents are
    // the return value.
    StringBuffer buf = new StringBuffer();
    // msg starts as an empty string so that the log text built in the generic catch has a value
    // even when the bundle lookup itself failed.
    String msg = "";

    // Ensure nothing in the values array is null before passing to formatter
    if (values != null) {
      // Each null argument is replaced in place with the string "null" before formatting. The
      // array passed by the caller is modified, and the change is visible to the caller after the
      // call returns. An empty or null array skips the loop.
      for (int i = 0; i < values.length; i++) {
        if (values[i] == null) {
          values[i] = "null";
        }
      }
    }

    try {
      // A key absent from the bundle and all its parent bundles throws MissingResourceException,
      // which is caught below and turned into a placeholder string rather than a null.
      msg = bundle.getString(messageID);
      
      // With no arguments the raw bundle text is returned unformatted. MessageFormat quoting
      // therefore stays in the result as written in the bundle, for example a doubled apostrophe
      // such as "doesn''t". It is collapsed only when args are supplied.
      if (values == null || values.length == 0) {
          // If there are no substitution params, simply return the message
        return msg;
      }
      
      // The shared formatter is guarded by its own monitor, so only one thread at a time can test
      // and set formatterInUse. Other threads wait here instead of running side by side. Each
      // instance has its own formatter, and getBundle keeps one instance per locale, so threads
      // formatting for different locales do not contend.
      synchronized (this.formatter)
      {
        // The flag can only be true here when the same thread re-enters while still inside the
        // shared formatter's critical section; Java monitors are reentrant, so that thread is not
        // blocked. In that case a throwaway MessageFormat is built with the same pattern and
        // bundle locale. The shared formatter's pattern is left untouched for the outer call.
        if (this.formatterInUse)
        {
          // Shared formatter is busy: format with a fresh instance
          (new MessageFormat(msg, bundle.getLocale())).format(values, buf, null);
        }
        else
        {
          try
          {
            // The flag is set before applyPattern so that any re-entrant use during formatting
            // takes the throwaway-formatter branch. A re-entrant call that overwrote the pattern
            // would corrupt the outer call's output.
            this.formatterInUse = true;
            // applyPattern replaces the formatter's previous pattern on every call. The formatter
            // holds no state between messages apart from the bundle locale given at construction.
            this.formatter.applyPattern(msg);
            // format appends to buf, which starts empty for each call, so the result holds only
            // this message's text.
            this.formatter.format(values, buf, null);
          }
          finally
          {
            // This is reset in finally so that an exception from applyPattern or format cannot
            // leave the flag stuck true. A stuck flag would make every later call on this locale
            // build a new MessageFormat.
            this.formatterInUse = false;
          }
        }
      }
    } catch (IllegalArgumentException iae) {
      // Ignored; whatever was formatted so far is returned
    } catch (MissingResourceException mre) {
      (new Message( 6, "Resource", 
                    "Can't find resource string " + messageID + " in bundle " +
                     this.getClass().getName(), mre)).send();
      // This placeholder is what callers see for an unknown id. The static getLocalizedMessage
      // wrappers return it as a normal string, not null, because no exception escapes this method.
      return "< Cannot find message for key : " + messageID + " >";
    } catch (Exception e) {
      (new Message( 6, "Resource",
                "The resource string '" + msg + "' (key: " + messageID + ", bundle: " + this.getClass().getName() + ") could not be formatted.", e)).send();
      // Any other failure, such as a pattern that cannot be parsed, is logged with the raw message
      // text and key. It then yields a placeholder naming only the key.
      return "< Cannot format message for key : " + messageID + " >";
    }

    // When MessageFormat throws IllegalArgumentException, that exception is caught with no log.
    // Control reaches here and returns whatever buf holds, which may be an empty string.
    return buf.toString();
  }

  /**
   * This is the lookup used when there are no arguments. It never throws and returns placeholder
   * text for any missing key.
   */
  private String getString( String messageID )
  {
    try {
      // Without arguments, the bundle text is returned exactly as stored. No MessageFormat
      // processing is applied, so placeholders such as {0} stay literal.
      return bundle.getString(messageID);
    }
    catch (Exception e) {
      (new Message( 6, "Resource", 
                    "Can't find resource string " + messageID + " in bundle " +
                     this.getClass().getName(), e)).send();
      // Every lookup failure is reported through Message and mapped to the same placeholder format
      // used by the formatting path. An unknown id therefore looks the same whether or not
      // arguments were passed.
      return "< Cannot find message for key : " + messageID + " >";
    }
  }
}
