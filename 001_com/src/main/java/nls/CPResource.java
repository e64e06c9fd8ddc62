package nls;

import java.util.ListResourceBundle;

/**
 * The WebGUI language bundle (GUIEnvironment.getResourceBundleName() defaults to "nls.CPResource").
 * It holds only the keys whose text stands elsewhere in the code: the same key with the same
 * meaning in com.brivoza.jas.res.OWResource, whose texts are the code's own fallbacks. Every
 * other key the WebGUI widgets read is left out; GUIEnvironment.getLanguageResourceString then
 * gives "???" and the widgets that read the bundle directly keep their own fallback.
 */
public class CPResource extends ListResourceBundle
{
   /**
    * Keys must match those in OWResource exactly. Adding a key here replaces "???" or a widget's
    * own fallback with this text.
    */
   private static final Object[][] contents = {
      {"ICON_ALT_DESC", "Icon"},
      {"JAVA_CALENDAR", "Calendar"},
      {"JH_BACK", "Back"},
      {"JH_CANCEL", "Cancel"},
      {"JH_ERROR", "Error"},
      {"JH_FINISH", "Finish"},
      {"JH_NEXT_50", "Next"},
      {"JH_OK", "Ok"},
      {"JH_PREVIEW", "Preview"},
      {"JH_UTIME", "UTime"},
      {"JH_WARNING", "Warning"},
      {"TE_MAF_LOADING", "Loading..."},
   };

   /**
    * Every bundle lookup is answered from this one array.
    */
   protected Object[][] getContents()
   {
      return contents;
   }
}
