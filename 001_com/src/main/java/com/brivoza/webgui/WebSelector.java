/*
 * Setters fill mutable fields, and toStringBuffer later renders them in one pass into a table of
 * two multi-select lists with move buttons, followed by an inline script. The server only builds
 * the starting lists; moving, ordering, filtering and the submit-time copy all happen in the
 * browser script. Every element ID and script function name starts with the form ID, so two
 * selectors on one page need different form IDs or their functions and elements collide. Titles
 * and labels left null fall back to the environment's language resource strings.
 */
package com.brivoza.webgui;

import java.util.Vector;

/**
 * A selector: a list of available items, grouped by the categories of WebCategoricalTree
 * objects, from which the user moves items into a list of selected items, optionally ordering
 * them. The form method named by setOnSubmitMethod copies the ids of the selected items, in
 * order and separated by commas, into the field named by the form ID.
 */
public class WebSelector extends WebGUIObject
{
   /**
    * WebCategoricalTree objects, one per filter category, in the order they appear in the list and
    * in the filter.
    */
   private Vector mAvailable = new Vector();
   /**
    * WebTreeItem objects; never null, since setSelectedList swaps null for an empty Vector.
    */
   private Vector mSelected = new Vector();
   private String mTitle = null;
   private String mAvailableListTitle = null;
   private String mSelectedListTitle = null;
   private String mCategoryLabel = null;
   private String mSelectButtonTitle = null;
   private String mDeselectButtonTitle = null;
   private String mMoveUpButtonTitle = null;
   private String mMoveDownButtonTitle = null;
   private String mOrderButtonsLabel = null;
   private String mExtendedDescriptionLabel = null;
   private String mTextFilterLabel = null;
   /**
    * Prefix of every generated ID and script function, and the name of the posted field.
    */
   private String mFormID = "webguiSelector";
   private String mOnSubmitMethod = null;
   /**
    * The default of 1 makes the lists exchange items; any other value makes the available list
    * keep its items.
    */
   private int mNumberItemSelections = 1;
   private boolean mRootFilterHidden = false;
   private boolean mSuppressStarAll = false;
   private boolean mHeaderHidden = false;
   private boolean mOsDrawnControlsAutoHidden = false;
   private boolean mOrdered = false;
   private boolean mFilterTextEnabled = false;
   private boolean mExtendedDescriptionsShown = false;
   private boolean mFormIDUsedAsSelectedFormName = false;

   public void addToAvailableList(WebCategoricalTree tree) { mAvailable.addElement(tree); }

   /**
    * @param selected the WebTreeItem objects selected at first, in order
    */
   public void setSelectedList(Vector selected) { mSelected = (null == selected) ? new Vector() : selected; }

   public void setTitle(String s) { mTitle = s; }
   public void setAvailableListTitle(String s) { mAvailableListTitle = s; }
   public void setSelectedListTitle(String s) { mSelectedListTitle = s; }
   public void setCategoryLabel(String s) { mCategoryLabel = s; }
   public void setSelectButtonTitle(String s) { mSelectButtonTitle = s; }
   public void setDeselectButtonTitle(String s) { mDeselectButtonTitle = s; }
   public void setMoveUpButtonTitle(String s) { mMoveUpButtonTitle = s; }
   public void setMoveDownButtonTitle(String s) { mMoveDownButtonTitle = s; }
   public void setOrderButtonsLabel(String s) { mOrderButtonsLabel = s; }
   public void setExtendedDescriptionLabel(String s) { mExtendedDescriptionLabel = s; }
   public void setTextFilterLabel(String s) { mTextFilterLabel = s; }
   public void setFormID(String s) { mFormID = s; }
   /** The JavaScript method, such as "submitKpis()", that the page calls before submitting */
   public void setOnSubmitMethod(String s) { mOnSubmitMethod = s; }
   /** How often an item can be added to the selected list; 1 moves it, 0 or less is unlimited */
   public void setNumberItemSelections(int n) { mNumberItemSelections = n; }
   /** Hides the category filter list */
   public void setRootFilterHidden(boolean b) { mRootFilterHidden = b; }
   /** Leaves out the *ALL entry of the category filter */
   public void setSuppressStarAll(boolean b) { mSuppressStarAll = b; }
   public void setHeaderHidden(boolean b) { mHeaderHidden = b; }
   /** Marks the lists to be hidden by the page script while menus are shown over them */
   public void setOsDrawnControlsAutoHidden(boolean b) { mOsDrawnControlsAutoHidden = b; }
   public void setOrdered(boolean b) { mOrdered = b; }
   public void setFilterTextEnabled(boolean b) { mFilterTextEnabled = b; }
   public void setExtendedDescriptionsShown(boolean b) { mExtendedDescriptionsShown = b; }
   /** Names the selected list with the form ID, so the form posts its options directly */
   public void setFormIDUsedAsSelectedFormName(boolean b) { mFormIDUsedAsSelectedFormName = b; }

   /**
    * A value set through a setter wins over the language resource, even an empty string.
    */
   private static String text(String set, GUIEnvironment env, int resource)
   {
      return (null != set) ? set : env.getLanguageResourceString(resource);
   }

   private static String escape(String s)
   {
      if (null == s)
      {
         return "";
      }
      // The ampersand is replaced first; otherwise the "&" of the later entities would be escaped
      // again, e.g. "a<b" would become "a&amp;lt;b" instead of "a&lt;b".
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }

   // Appends an option for each item of the tree and of its sub-trees, tagged with the category;
   // items of the excluded list (those already moved to the selected list) are left out.
   private static void appendItems(StringBuffer sb, WebCategoricalTree tree, String category, Vector excluded)
   {
      for (int i = 0; i < tree.getItems().size(); i++)
      {
         WebTreeItem item = (WebTreeItem) tree.getItems().elementAt(i);
         // Relies on equals/contains, so an item counts as selected only if the selected Vector
         // holds an equal object.
         if (null != excluded && excluded.contains(item))
         {
            continue;
         }
         sb.append("<option value=\"").append(escape(item.getItemID())).append("\" category=\"").append(escape(category))
           .append("\" extdesc=\"").append(escape(item.getExtendedDescription())).append("\">")
           .append(escape(item.getTitle())).append("</option>\n");
      }
      // Sub-trees take the category of the top tree, so the filter has no entries for them.
      for (int i = 0; i < tree.getCategoricalTrees().size(); i++)
      {
         appendItems(sb, (WebCategoricalTree) tree.getCategoricalTrees().elementAt(i), category, excluded);
      }
   }

   // Tells whether the item is in the tree or in one of its sub-trees.
   private static boolean holds(WebCategoricalTree tree, Object item)
   {
      if (tree.getItems().contains(item))
      {
         return true;
      }
      for (int i = 0; i < tree.getCategoricalTrees().size(); i++)
      {
         if (holds((WebCategoricalTree) tree.getCategoricalTrees().elementAt(i), item))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Only the label is escaped; the script is written as given and must not hold a double quote.
    */
   private StringBuffer button(String label, String script)
   {
      return new StringBuffer("<input type=button class=button value=\"").append(escape(label))
         .append("\" onclick=\"").append(script).append("\"><br>");
   }

   public StringBuffer toStringBuffer(GUIEnvironment env)
   {
      if (null == env)
      {
         throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");
      }
      // E.g. the default ID gives the elements webguiSelector_avail, webguiSelector_sel,
      // webguiSelector_cat, webguiSelector_txt, webguiSelector_extdesc and webguiSelector_value.
      String id = mFormID;
      String avail = id + "_avail";
      String sel = id + "_sel";
      // Shared by both lists so they render with the same size and the same auto-hide class.
      String selectAttrs = " size=10 style=\"width:200px\" multiple"
         + (mOsDrawnControlsAutoHidden ? " class=autoHideOsDrawnControl" : "");
      StringBuffer sb = new StringBuffer(GUIEnvironment.STRINGBUFFER_XLARGE);
      if (!mHeaderHidden)
      {
         sb.append(WebHeading.toStringBufferStatic(env, WebHeading.SECTION_HEADING, text(mTitle, env, GUIEnvironment.RES_MULTISELECT_TITLE)));
      }
      sb.append("<table cellpadding=2 cellspacing=0 border=0><tr><td valign=top>");
      sb.append("<b>").append(text(mAvailableListTitle, env, GUIEnvironment.RES_AVAILABLE_ITEMS)).append("</b><br>\n");
      if (!mRootFilterHidden)
      {
         sb.append(text(mCategoryLabel, env, GUIEnvironment.RES_FILTER)).append("&nbsp;<select id=\"").append(id)
           .append("_cat\" onchange=\"").append(id).append("_filter()\">");
         // Without *ALL, the first category is selected at first, and the _filter call at the end
         // of the script then shows only that category.
         if (!mSuppressStarAll)
         {
            sb.append("<option value=\"*ALL\">*ALL</option>");
         }
         for (int i = 0; i < mAvailable.size(); i++)
         {
            String cat = ((WebCategoricalTree) mAvailable.elementAt(i)).getCategoryTitle();
            sb.append("<option value=\"").append(escape(cat)).append("\">").append(escape(cat)).append("</option>");
         }
         sb.append("</select><br>\n");
      }
      if (mFilterTextEnabled)
      {
         sb.append(text(mTextFilterLabel, env, GUIEnvironment.RES_TXT_FILTER)).append("&nbsp;<input type=text id=\"").append(id)
           .append("_txt\" onkeyup=\"").append(id).append("_filter()\"><br>\n");
      }
      sb.append("<select id=\"").append(avail).append('"').append(selectAttrs).append(" onchange=\"").append(id)
        .append("_desc(this)\">\n");
      for (int i = 0; i < mAvailable.size(); i++)
      {
         WebCategoricalTree tree = (WebCategoricalTree) mAvailable.elementAt(i);
         // Selected items are left out of the available list only when they move between lists (n
         // == 1); otherwise they stay available for further copies.
         appendItems(sb, tree, tree.getCategoryTitle(), 1 == mNumberItemSelections ? mSelected : null);
      }
      sb.append("</select></td><td valign=middle>");
      sb.append(button(text(mSelectButtonTitle, env, GUIEnvironment.RES_SELECT), id + "_move('" + avail + "','" + sel + "')"));
      sb.append(button(text(mDeselectButtonTitle, env, GUIEnvironment.RES_DESELECT), id + "_move('" + sel + "','" + avail + "')"));
      sb.append("</td><td valign=top><b>").append(text(mSelectedListTitle, env, GUIEnvironment.RES_SELECTED_ITEMS)).append("</b><br>\n");
      sb.append("<select id=\"").append(sel).append('"');
      if (mFormIDUsedAsSelectedFormName)
      {
         sb.append(" name=\"").append(id).append('"');
      }
      sb.append(selectAttrs).append(" onchange=\"").append(id).append("_desc(this)\">\n");
      for (int i = 0; i < mSelected.size(); i++)
      {
         WebTreeItem item = (WebTreeItem) mSelected.elementAt(i);
         // Stays null, written as an empty category, when no available tree holds the item; such
         // an option matches only the *ALL filter once it is moved back.
         String category = null;
         // The first tree that holds the item gives its category, so the option keeps it when
         // moved back to the available list.
         for (int j = 0; j < mAvailable.size() && null == category; j++)
         {
            WebCategoricalTree tree = (WebCategoricalTree) mAvailable.elementAt(j);
            if (holds(tree, item))
            {
               category = tree.getCategoryTitle();
            }
         }
         sb.append("<option value=\"").append(escape(item.getItemID())).append("\" category=\"").append(escape(category)).append("\" extdesc=\"")
           .append(escape(item.getExtendedDescription())).append("\">").append(escape(item.getTitle())).append("</option>\n");
      }
      sb.append("</select></td>");
      if (mOrdered)
      {
         sb.append("<td valign=middle>").append(text(mOrderButtonsLabel, env, GUIEnvironment.RES_CHANGE_ORDER)).append("<br>");
         sb.append(button(text(mMoveUpButtonTitle, env, GUIEnvironment.RES_MOVE_UP), id + "_order(-1)"));
         sb.append(button(text(mMoveDownButtonTitle, env, GUIEnvironment.RES_MOVE_DOWN), id + "_order(1)"));
         sb.append("</td>");
      }
      sb.append("</tr>");
      if (mExtendedDescriptionsShown)
      {
         sb.append("<tr><td colspan=4>").append(text(mExtendedDescriptionLabel, env, GUIEnvironment.RES_EXTENDED_DESC))
           .append("&nbsp;<span id=\"").append(id).append("_extdesc\"></span></td></tr>");
      }
      sb.append("</table>\n");
      // When the selected list carries the name, the form posts its options directly and this
      // hidden field is not needed.
      if (!mFormIDUsedAsSelectedFormName)
      {
         sb.append("<input type=hidden name=\"").append(id).append("\" id=\"").append(id).append("_value\">\n");
      }
      // the list handling: moving, ordering, filtering, the description and the submit method
      sb.append("<script type=\"text/javascript\">\n");
      // With n == 1 each selected option is moved. Otherwise adding clones the option while the
      // target holds fewer than n copies (or always when n <= 0), and removing deletes it from the
      // selected list. E.g. with n = 2 and one copy already selected, c = 1 adds a second copy; a
      // third try finds c = 2 and adds nothing. The index advances only when the option stays in
      // the source list.
      sb.append("function ").append(id).append("_move(from,to){var f=document.getElementById(from),t=document.getElementById(to),n=")
        .append(mNumberItemSelections).append(",add=(from=='").append(avail).append("');")
        .append("for(var i=0;i<f.options.length;){var o=f.options[i];if(!o.selected){i++;continue;}o.selected=false;")
        .append("if(n==1){f.removeChild(o);t.appendChild(o);}else if(add){var c=0;for(var j=0;j<t.options.length;j++)if(t.options[j].value==o.value)c++;")
        .append("if(n<=0||c<n)t.appendChild(o.cloneNode(true));i++;}else f.removeChild(o);}}\n");
      // Bounds are checked before removal. Moving down inserts before the option two places below
      // the old spot, or at the end when there is none. E.g. A,B,C with A selected and d = 1 gives
      // j = 1; after removal the list is B,C, and A goes before C, giving B,A,C.
      sb.append("function ").append(id).append("_order(d){var s=document.getElementById('").append(sel).append("'),i=s.selectedIndex,j=i+d;")
        .append("if(i<0||j<0||j>=s.options.length)return;var o=s.options[i];s.removeChild(o);s.insertBefore(o,d<0?s.options[j]:(s.options[j]||null));}\n");
      // An option stays visible only if it matches the chosen category and contains the typed
      // text, case-insensitively; without the category or text field, those checks are skipped.
      sb.append("function ").append(id).append("_filter(){var c=document.getElementById('").append(id).append("_cat'),x=document.getElementById('")
        .append(id).append("_txt'),a=document.getElementById('").append(avail).append("');")
        .append("var cv=c?c.value:'*ALL',tv=x?x.value.toLowerCase():'';for(var i=0;i<a.options.length;i++){var o=a.options[i];")
        .append("o.style.display=((cv=='*ALL'||o.getAttribute('category')==cv)&&o.text.toLowerCase().indexOf(tv)>=0)?'':'none';}}\n");
      // Does nothing when the description row is hidden or no option is selected.
      sb.append("function ").append(id).append("_desc(s){var d=document.getElementById('").append(id).append("_extdesc');")
        .append("if(d&&s.selectedIndex>=0)d.textContent=s.options[s.selectedIndex].getAttribute('extdesc');}\n");
      if (null != mOnSubmitMethod)
      {
         // E.g. "submitKpis" becomes "submitKpis()", which is then declared as the function; a
         // value already ending in ")" is used as it stands.
         String method = mOnSubmitMethod.endsWith(")") ? mOnSubmitMethod : mOnSubmitMethod + "()";
         // Selects every option, so a select named with the form ID posts all of them, and
         // collects their values in list order.
         sb.append("function ").append(method).append("{var s=document.getElementById('").append(sel).append("'),v=[];")
           .append("for(var i=0;i<s.options.length;i++){s.options[i].selected=true;v.push(s.options[i].value);}");
         if (!mFormIDUsedAsSelectedFormName)
         {
            // E.g. options with the ids 4, 9 and 2 post "4,9,2" in the hidden field.
            sb.append("document.getElementById('").append(id).append("_value').value=v.join(',');");
         }
         sb.append("return true;}\n");
      }
      // Runs after both lists exist in the page, applying the filter's starting category before
      // the user acts.
      sb.append(id).append("_filter();\n</script>\n");
      return sb;
   }
}
