/*
 * Defines the element names and index positions used when building and reading workflow XML. Most
 * values are lowercase, underscore-separated tag names. A few hold plain text values rather than
 * tags, and the int constants name fixed positions. Because XML element names are case sensitive,
 * each string must match the element spelled exactly as here.
 */
package com.brivoza.system.er;

/**
 * The literals of this interface are constants used to build workflow XML.
 * 
 */
public interface WorkflowXMLConstants
{	
	/**
	 * The value is three space characters, not an empty string, so comparing it with "" or with a
	 * trimmed value gives false.
	 */
	public final static String ACCOUNT_RECEIVABLE_STRUCT_TYPE = "   ";
	public final static String ACTION_TAG = "action";
	public final static String ACTIVITY_INSTANCE_TAG = "activity_instance";
	public final static String ACTIVITY_NAME_TAG = "activity_name";
	public final static String ADDRESS_NUMBER_TAG = "address_number";
	public final static String APPLICATION_TAG = "application";
	public final static String BCC_TAG = "bcc";
	public final static String CC_TAG = "cc";
	/**
	 * COMPLETE_WF_ACTIVITY_TAG and COMPLETE_WF_TASK_TAG hold the shorter texts "complete_activity"
	 * and "complete_task"; only the value appears in the XML.
	 */
	public final static String COMPLETE_WF_ACTIVITY_TAG = "complete_activity";
	public final static String COMPLETE_WF_TASK_TAG = "complete_task";
	public final static String GET_TASK_STATUS_TAG = "get_task_status";
	
	public final static String CONTACT_NUMBER_TAG = "contact_number";
	public final static String DATA_STRUCTURE_MAPPING_TAG = "data_structure_mapping";
	public final static String DATA_STRUCTURE_TEMPLATE_TAG = "data_structure_template";
	public final static String DATA_TYPE_TAG = "data_type";
	public final static String DELETE_MESSAGE_TAG = "delete_message";
	public final static String DICTIONARY_ITEM_TAG = "dictionary_item";
	public final static String EMAIL_ADDRESS_TAG = "email_address";
	public final static String FORM_INTERCONNECT_TAG = "form_interconnect";
	public final static String FORM_TAG = "form";
	public final static String FORWARD_MESSAGE_TAG = "forward_message";
	public final static String GET_ACTIVITY_INSTANCE_FOR_KEY_TAG = "get_activity_instance_for_key";
	public final static String GET_PROCESS_INSTANCE_ATTRIBUTE_TAG = "get_process_instance_attribute";
	public final static String GET_PROCESS_INSTANCE_FOR_KEY_TAG = "get_process_instance_for_key";

	public final static String GROUP_NUMBER_TAG = "group_number";
	public final static String HIGH_LEVEL_OVERRIDE_TAG = "high_level_override";
	public final static String HIGHER_LEVEL_OVERRIDE_TAG = "higher_level_override";
	public final static String ID_ITEM_TAG = "id_item";
	/**
	 * TASK_STATUS_TAG and STATUS_TAG are distinct elements; a lookup by one does not find the
	 * other.
	 */
	public final static String TASK_STATUS_TAG = "task_status";
	public final static String ID_TAG = "id";
	public final static String INDEX_TAG = "index";
	
	public final static String MAILBOX_TAG = "mailbox";
	/**
	 * MEDIA_OBJECT_KEY and MEDIA_OBJECT_NAME lack the _TAG suffix but are element names like the
	 * others.
	 */
	public final static String MEDIA_OBJECT_KEY = "media_object_key";
	public final static String MEDIA_OBJECT_NAME = "media_object_name";
	public final static String MESSAGE_ID_TAG = "message_id";
	public final static String MESSAGE_TEXT_TAG = "message_text";
	public final static String ORIGINAL_RECIPIENT_TAG = "original_recipient";
	public final static String OVERRIDE_ADDRESSBOOK_TAG = "override_addressbook";
	public final static String PARAMETER_TAG = "parameter";
	/**
	 * Reference these constants by their identifiers exactly as declared; the XML carries the
	 * "pipe_delimited_" values.
	 */
	public final static String PIPE_DELIMETED_PROC_DATA_TAG = "pipe_delimited_proc_data";
	public final static String PIPE_DELIMITED_SUBTEXT_TAG = "pipe_delimited_subtext";
	public final static String PIPE_DELIMTED_PROC_KEY_TAG = "pipe_delimited_proc_key";
	public final static String PROCESS_ATTRIBUTES_TAG = "process_attributes";
	public final static String PROCESS_INSTANCE_TAG = "process_instance";
	public final static String PROCESS_KEY_TAG = "process_key";
	public final static String PROCESS_NAME_TAG = "process_name";
	public final static String PROCESS_VERSION_TAG = "process_version";
	
	public final static String RECIPIENT_TAG = "recipient";
	public final static String RECIPIENT_TYPE_TAG = "recipient_type";
	public final static String RESOURCE_TAG = "resource";
	public final static String RESUME_PROCESS_TAG = "resume_process";
	public final static String SEND_MESSAGE_EXT_TAG = "send_message_ext";
	public final static String SEND_MESSAGE_TAG = "send_message";
	public final static String SEQUENCE_NUMBER_TAG = "sequence_number";
	public final static String SERK_TAG = "serk";
	public final static String SET_ERROR_TAG = "set_error";
	public final static String SHORTCUT_TAG = "shortcut";
	/**
	 * A numeric text held as a String, so it is compared and emitted as text rather than as a
	 * number.
	 */
	public final static String SINGLE_RECIPIENT  = "10022";
	public final static String START_PROCESS_TAG = "start_process";
	public final static String START_PROC_STATUS_TAG = "start_proc_status";
	public final static String STATUS_TAG = "status";
	public final static String STRUCTURE_TYPE_TAG = "structure_type";
	public final static String SUBJECT_TAG = "subject";
	public final static String SUBTEXT_TAG = "subtext";
	public final static String SUSPEND_PROCESS_TAG = "suspend_process";
	public final static String SYSTEM_FUNCTION_TAG = "system_function";
	public final static String TASK_INSTANCE_UID_TAG = "task_instance_uid";
	public final static String TEMPLATE_TAG = "template";
	public final static String TERMINATE_PROCESS_TAG = "terminate_process";
	public final static String TO_TAG = "to";
	public final static String UPDATE_MESSAGE_TAG = "update_message";
	/**
	 * The plural and singular attribute-update names differ only by a trailing "s" and name
	 * separate elements.
	 */
	public final static String UPDATE_PROCESS_INSTANCE_ATTRIBUTES_TAG = "update_process_instance_attributes";
	public final static String UPDATE_PROCESS_INSTANCE_ATTRIBUTE_TAG = "update_process_instance_attribute";
	public final static String VALUE_TAG = "value";
	public final static String VERSION_TAG = "version";
	public final static String DATA_ITEM_NAME_TAG = "data_item_name";
	public final static String DATA_ITEM_VALUE_TAG = "data_item_value";
	public final static String UPDATE_PROCESS_ATTRIBUTE_TAG = "update_process_attribute";
	
	/**
	 * INDEX_FI_MAPPING and INDEX_FI_DSTMPL both equal 3, so either constant selects the same
	 * position.
	 */
	public final static int INDEX_FI_MAPPING = 3;
	/**
	 * INDEX_DS_START_MP and INDEX_TS_TMPL are both 0, and INDEX_TS_START_MP follows at 1.
	 */
	public final static int INDEX_DS_START_MP = 0;
	public final static int INDEX_TS_TMPL = 0;
	public final static int INDEX_TS_START_MP = 1;
	

	/**
	 * INDEX_FI_VERSION through INDEX_FI_MAP_OUTPUT run contiguously from 0 to 5. Inserting a new
	 * position means renumbering the ones after it.
	 */
	public final static int INDEX_FI_VERSION = 0;
	public final static int INDEX_FI_APP = 1;
	public final static int INDEX_FI_FORM = 2;
	public final static int INDEX_FI_DSTMPL = 3;
	public final static int INDEX_FI_MAP_INPUT = 4;
	public final static int INDEX_FI_MAP_OUTPUT = 5;
	
}
