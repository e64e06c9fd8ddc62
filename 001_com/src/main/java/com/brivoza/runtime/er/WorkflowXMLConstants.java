/*
 * Declares shared constants: lowercase, underscore-separated strings used as XML element names for
 * workflow requests and replies, plus int positions into interconnection lookup tables. As
 * interface fields they are implicitly public, static and final. A class can refer to them by
 * qualified name, or without qualification by implementing the interface. Because the values are
 * compile-time constants, changing one alters every element name built from it. The indexes are
 * zero-based and several share a value while pointing into different structures.
 */
package com.brivoza.runtime.er;

public interface WorkflowXMLConstants
{

	/**
	 * Holds three space characters rather than an element name, so any comparison against it must
	 * keep all three spaces.
	 */
	public static final String ACCOUNT_RECEIVABLE_STRUCT_TYPE = "   ";
	public static final String ACTION_TAG = "action";
	public static final String ACTIVITY_INSTANCE_TAG = "activity_instance";
	public static final String ACTIVITY_NAME_TAG = "activity_name";
	public static final String ADDRESS_NUMBER_TAG = "address_number";
	public static final String APPLICATION_TAG = "application";
	public static final String BCC_TAG = "bcc";
	public static final String CC_TAG = "cc";
	/**
	 * The value is complete_activity, without the WF part that appears in the constant name; the
	 * same holds for COMPLETE_WF_TASK_TAG.
	 */
	public static final String COMPLETE_WF_ACTIVITY_TAG = "complete_activity";
	public static final String COMPLETE_WF_TASK_TAG = "complete_task";
	public static final String GET_TASK_STATUS_TAG = "get_task_status";
	public static final String CONTACT_NUMBER_TAG = "contact_number";
	public static final String DATA_STRUCTURE_MAPPING_TAG = "data_structure_mapping";
	public static final String DATA_STRUCTURE_TEMPLATE_TAG = "data_structure_template";
	public static final String DATA_TYPE_TAG = "data_type";
	public static final String DELETE_MESSAGE_TAG = "delete_message";
	public static final String DICTIONARY_ITEM_TAG = "dictionary_item";
	public static final String EMAIL_ADDRESS_TAG = "email_address";
	public static final String FORM_INTERCONNECT_TAG = "form_interconnect";
	public static final String FORM_TAG = "form";
	public static final String FORWARD_MESSAGE_TAG = "forward_message";
	public static final String GET_ACTIVITY_INSTANCE_FOR_KEY_TAG ="get_activity_instance_for_key";
	public static final String GET_PROCESS_INSTANCE_ATTRIBUTE_TAG = "get_process_instance_attribute";	
	public static final String GET_PROCESS_INSTANCE_FOR_KEY_TAG = "get_process_instance_for_key";
	public static final String GROUP_NUMBER_TAG = "group_number";
	public static final String HIGH_LEVEL_OVERRIDE_TAG = "high_level_override";
	public static final String HIGHER_LEVEL_OVERRIDE_TAG = "higher_level_override";
	public static final String ID_ITEM_TAG = "id_item";
	public static final String TASK_STATUS_TAG = "task_status";
	public static final String ID_TAG = "id";
	public static final String INDEX_TAG = "index";
	public static final String MAILBOX_TAG = "mailbox";
	/**
	 * MEDIA_OBJECT_KEY and MEDIA_OBJECT_NAME lack the _TAG suffix, but their values have the same
	 * lowercase underscore form as the tags.
	 */
	public static final String MEDIA_OBJECT_KEY = "media_object_key";
	public static final String MEDIA_OBJECT_NAME = "media_object_name";
	public static final String MESSAGE_ID_TAG = "message_id";
	public static final String MESSAGE_TEXT_TAG = "message_text";
	public static final String ORIGINAL_RECIPIENT_TAG = "original_recipient";
	public static final String OVERRIDE_ADDRESSBOOK_TAG = "override_addressbook";
	public static final String PARAMETER_TAG = "parameter";
	/**
	 * The three pipe-delimited constants all have values beginning pipe_delimited_, whatever the
	 * spelling of their names, so searching by value finds every use of the element name.
	 */
	public static final String PIPE_DELIMETED_PROC_DATA_TAG = "pipe_delimited_proc_data";
	public static final String PIPE_DELIMITED_SUBTEXT_TAG = "pipe_delimited_subtext";
	public static final String PIPE_DELIMTED_PROC_KEY_TAG = "pipe_delimited_proc_key";
	public static final String PROCESS_ATTRIBUTES_TAG = "process_attributes";
	public static final String PROCESS_INSTANCE_TAG = "process_instance";
	public static final String PROCESS_KEY_TAG = "process_key";
	public static final String PROCESS_NAME_TAG = "process_name";	
	public static final String PROCESS_VERSION_TAG = "process_version";
	public static final String RECIPIENT_TAG = "recipient";
	public static final String RECIPIENT_TYPE_TAG = "recipient_type";
	public static final String RESOURCE_TAG = "resource";
	public static final String RESUME_PROCESS_TAG = "resume_process";
	public static final String SEND_MESSAGE_EXT_TAG = "send_message_ext";
	public static final String SEND_MESSAGE_TAG = "send_message";
	public static final String SEQUENCE_NUMBER_TAG = "sequence_number";
	public static final String SERK_TAG = "serk";
	public static final String SET_ERROR_TAG = "set_error";
	public static final String SHORTCUT_TAG = "shortcut";
	/**
	 * A numeric string rather than an element name, even though it sits among the tags. It has to
	 * be compared as a String, not parsed as a tag.
	 */
	public static final String SINGLE_RECIPIENT = "10022";
	public static final String START_PROCESS_TAG = "start_process";
	public static final String START_PROC_STATUS_TAG = "start_proc_status";
	public static final String STATUS_TAG = "status";
	public static final String STRUCTURE_TYPE_TAG = "structure_type";
	public static final String SUBJECT_TAG = "subject";
	public static final String SUBTEXT_TAG = "subtext";
	public static final String SUSPEND_PROCESS_TAG = "suspend_process";
	public static final String SYSTEM_FUNCTION_TAG = "system_function";
	public static final String TASK_INSTANCE_UID_TAG = "task_instance_uid";
	public static final String TEMPLATE_TAG = "template";
	public static final String TERMINATE_PROCESS_TAG = "terminate_process";
	public static final String TO_TAG = "to";
	public static final String UPDATE_MESSAGE_TAG = "update_message";
	/**
	 * The plural and singular forms are separate element names that differ only by the trailing s.
	 * UPDATE_PROCESS_ATTRIBUTE_TAG further down is a third distinct name, so picking the wrong
	 * constant changes the element produced.
	 */
	public static final String UPDATE_PROCESS_INSTANCE_ATTRIBUTES_TAG = "update_process_instance_attributes";
	public static final String UPDATE_PROCESS_INSTANCE_ATTRIBUTE_TAG = "update_process_instance_attribute";
	public static final String VALUE_TAG = "value";
	public static final String VERSION_TAG = "version";
	
    /**
     * data_item_name and data_item_value are separate element names declared as a pair.
     */
    public static final String DATA_ITEM_NAME_TAG = "data_item_name";
    public static final String DATA_ITEM_VALUE_TAG = "data_item_value";
	public static final String UPDATE_PROCESS_ATTRIBUTE_TAG = "update_process_attribute";
	
	/******************************************************************************************
	  * Application Interconnection Definition Index Lookup table values.
	******************************************************************************************/
	
	//FI Mapping data structure template index.
	public static final int INDEX_FI_MAPPING = 3;

	//Index of the start mapping element in the data structure mapping template.
	public static final int INDEX_DS_START_MP = 0;

	//Indices of the template and start mapping elements in the data structure template.
	public static final int INDEX_TS_TMPL = 0;
	/**
	 * INDEX_TS_TMPL has the same value, 0, as INDEX_DS_START_MP, but the two name positions in
	 * different templates. They are not interchangeable, and changing one leaves the other as it
	 * is.
	 */
	public static final int INDEX_TS_START_MP = 1;

	//Indexes to 'Form/System Function interconnection' table Columns.
	public static final int INDEX_FI_VERSION = 0;
	/**
	 * The six FI column indexes run from 0 to 5 in declared order with no gaps, so a row must have
	 * at least six columns before INDEX_FI_MAP_OUTPUT can be read.
	 */
	public static final int INDEX_FI_APP = 1;
    public static final int INDEX_FI_FORM = 2;
	/**
	 * Shares the value 3 with INDEX_FI_MAPPING, yet one is a column of the interconnection table
	 * and the other a data structure template index, so editing one does not change the other.
	 */
	public static final int INDEX_FI_DSTMPL = 3;
	public static final int INDEX_FI_MAP_INPUT = 4;
	/**
	 * The input and output mapping columns are adjacent, at 4 and 5, and are the last two columns.
	 */
	public static final int INDEX_FI_MAP_OUTPUT = 5;

}
