package ixravio.impl.util.resources.schema;

/**
 * This interface handles the schema files for XML documents
 */
@Deprecated
public interface SchemaConstants
{
	/**
	 * The common types schema file
	 */
	public static final String SCHEMA_COMMON_TYPES = "schema/commonTypes.xsd";
	
	/**
	 * The global actions schema file
	 */
	public static final String SCHEMA_ACTIONS = "schema/actions.xsd";
	
	/**
	 * The global menu schema file
	 */
	public static final String SCHEMA_MENU = "schema/menu.xsd";
	
	/**
	 * The global contextmenu schema file
	 */
	public static final String SCHEMA_CONTEXTMENU = "schema/contextmenu.xsd";
	
	/**
	 * The global toolbar schema file
	 */
	public static final String SCHEMA_TOOLBAR = "schema/toolbar.xsd";
	
	/**
	 * The global extensions' schema file
	 */
	public static final String SCHEMA_EXTENSIONS = "schema/extensions.xsd";
}
