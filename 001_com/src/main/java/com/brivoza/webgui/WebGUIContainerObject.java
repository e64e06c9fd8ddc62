package com.brivoza.webgui;

/**
 * A control that encloses content: it renders a start, the content and an end.
 **/
public abstract class WebGUIContainerObject extends WebGUIObject
{
   public abstract StringBuffer getContent();

   public abstract void setContent( StringBuffer content );

   public abstract void setContent( String content );

   /**
    * The content goes between the start and end output, and each of them is a separate call.
    */
   public abstract StringBuffer toStartStringBuffer( GUIEnvironment env );

   public abstract StringBuffer toEndStringBuffer( GUIEnvironment env );
}
