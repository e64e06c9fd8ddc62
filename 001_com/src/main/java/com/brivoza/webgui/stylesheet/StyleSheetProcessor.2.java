package com.brivoza.webgui.stylesheet;

// Builds a CSS override block, taking colours and font settings from a
// StyleSheetInfo object.
public class StyleSheetProcessor {

    /**
     * Returns a new buffer holding CSS rules, each selector, declaration and closing brace on its
     * own line. inSsi must not be null. The font size, family and colour values go into the CSS
     * exactly as returned, so a numeric font size must already carry its unit (for example "12px"
     * rather than "12"), or browsers in standards mode drop the declaration.
     */
    public static StringBuffer getCPOverrides(StyleSheetInfo inSsi) {

        // build a string buffer of the style overrides
        StringBuffer sb = new StringBuffer(5000);

        sb.append("table, tr, td, select, input, form, li, p, textarea {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append("pre {");
        sb.append("\n");
        sb.append("font-family: monospace;");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append("a, .wpsLink, a:active, .wpsLink:active {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(inSsi.getLinkColorCode()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append("a:visited, .wpsLink:visited {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(inSsi.getLinkVisitedColorCode()).append("");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        // Link pseudo-classes have equal specificity, so this rule must stay after the visited and
        // active rules for the hover colour to win on a visited link.
        sb.append("a:hover, .wpsLink:hover {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(inSsi.getLinkHoverColorCode()).append("");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append(".wpsPortletTitle {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("font-style: normal;");
        sb.append("\n");
        sb.append("font-weight: bold;");
        sb.append("\n");
        sb.append("background-color: ").append(inSsi.getNav1ColorCode()).append(";");
        sb.append("\n");
        sb.append("color: ").append(inSsi.getNav1TextColorCode()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append(".wpsPortletTitleToolsIconBackground {");
        sb.append("\n");
        // The right border uses the same colour as the background, so it cannot be seen but still
        // takes 2px of width.
        sb.append("border-right: 2px solid ").append(inSsi.getNav1ColorCode()).append(";");
        sb.append("\n");
        sb.append("border-left: 0px none white;");
        sb.append("\n");
        sb.append("background-color: ").append(inSsi.getNav1ColorCode()).append(";");
        sb.append("\n");
        sb.append("color: ").append(inSsi.getNav1TextColorCode()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append(".wpsInstructionText, .wpsInstructionText p, .wpsInstructionText em {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("color: ").append(inSsi.getPageTextColorCode()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append("p, .wpsPortletText, .wpsEditText, "
                + ".wpsPortletSmText, .wpsEditSmText, "
                + ".wpsPortletTinyText, .portlet-font, "
                + ".wpsLabelText, .portlet-form-field, "
                + ".portlet-form-field-label, .wpsRequiredLabelText, "
                + ".wpsRequiredLabelText strong, .wpsDescriptionText, "
                + ".portlet-font-dim {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append(".wpsPortletHead, .wpsEditHead, .portlet-section-header, .wpsTaskIconText, "
                + ".portlet-dlg-icon-label, .wpsDialogIconText, "
                + ".portlet-icon-label {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("font-weight: normal;");
        sb.append("\n");
        sb.append("color: ").append(inSsi.getPageTextColorCode()).append(";");
        sb.append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append(".wpsBrowseButton {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        // The colour is fixed white and ignores the nav text colour in inSsi, so it only reads
        // well on a dark place bar.
        sb.append(".wpsPlaceBarLink, .wpsPlaceBarLink:visited, .wpsPlaceBarLink:hover {");
        sb.append("\n");
        sb.append("padding: 0px 20px 0px 0px;");
        sb.append("\n");
        sb.append("color: white;");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        // The top and left borders are darker than the bottom and right, which makes the field
        // look sunken. These colours do not follow inSsi.
        sb.append(".wpsEditField, .portlet-form-input-field, .wpsEnrollField {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: #000000;");
        sb.append("\n");
        sb.append("background-color: #FFFFFF;");
        sb.append("\n");
        sb.append("border-width: 1px;");
        sb.append("\n");
        sb.append("border-style: solid;");
        sb.append("\n");
        sb.append("border-top-color: #999999;");
        sb.append("\n");
        sb.append("border-bottom-color: #CCCCCC;");
        sb.append("\n");
        sb.append("border-left-color: #999999;");
        sb.append("\n");
        sb.append("border-right-color: #CCCCCC;");
        sb.append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        String strButtonTextColor = "#000000";
        String strButtonColor = "#D4D0C8";
        // These getters must not return null, since length() is called on them. An empty code
        // keeps the default colour.
        if (inSsi.getButtonTextColorCode().length() > 0) {
            strButtonTextColor = inSsi.getButtonTextColorCode();
        }
        if (inSsi.getButtonColorCode().length() > 0) {
            strButtonColor = inSsi.getButtonColorCode();
        }

        // disabled buttons: grey text, background blended halfway to the page background
        String strButtonTextColorDis = "#A9A9A9";
        // The disabled text colour is never taken from inSsi.
        String strButtonColorDis = "#EAE8E4";
        // This checks the raw button colour, not strButtonColor. With no button colour set, the
        // fixed default above is used and the page background is not consulted.
        if (inSsi.getButtonColorCode().length() > 0) {
            strButtonColorDis = StyleSheetUtil.getPercentColor(inSsi.getPageBackgroundColorCode(), inSsi.getButtonColorCode(), 50);
        }

        sb.append(".wpsButtonText, .portlet-form-button {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(strButtonTextColor).append(";").append("\n");
        sb.append("background-color: ").append(strButtonColor).append(";").append("\n");
        sb.append("cursor: pointer;").append("\n");
        sb.append("font-weight: normal;").append("\n");
        sb.append("background-image: none;").append("\n");
        sb.append("border: 2px outset White;").append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("padding: 0px 3px;").append("\n");
        sb.append("}");
        sb.append("\n");

        // Matches the rule above except the outset border becomes inset, which gives the pressed
        // look. Keep the two rules in step when either changes.
        sb.append(".wpsButtonText:active, .portlet-form-button:active {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(strButtonTextColor).append(";").append("\n");
        sb.append("background-color: ").append(strButtonColor).append(";").append("\n");
        sb.append("cursor: pointer;").append("\n");
        sb.append("font-weight: normal;").append("\n");
        sb.append("background-image: none;").append("\n");
        sb.append("border: 2px inset White;").append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("padding: 0px 3px;").append("\n");
        sb.append("}");
        sb.append("\n");

        // Disabled buttons get a thin solid border in the disabled text colour and no pointer
        // cursor, so they do not look clickable.
        sb.append(".wpsButtonDisabledText {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(strButtonTextColorDis).append(";").append("\n");
        sb.append("border: 1px solid ").append(strButtonTextColorDis).append(";").append("\n");
        sb.append("background-color: ").append(strButtonColorDis).append(";").append("\n");
        sb.append("font-weight: normal;").append("\n");
        sb.append("background-image: none;").append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("padding: 0px 3px;").append("\n");
        sb.append("}");
        sb.append("\n");

        // Same colours and borders as the button rules, with wider padding.
        sb.append(".wpsTaskIconTextBackground {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(strButtonTextColor).append(";").append("\n");
        sb.append("background-color: ").append(strButtonColor).append(";").append("\n");
        sb.append("cursor: pointer;").append("\n");
        sb.append("font-weight: normal;").append("\n");
        sb.append("background-image: none;").append("\n");
        sb.append("border: 2px outset White;").append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("padding: 2px 10px;").append("\n");
        sb.append("}");
        sb.append("\n");

        sb.append(".wpsTaskIconTextBackground:active {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(strButtonTextColor).append(";").append("\n");
        sb.append("background-color: ").append(strButtonColor).append(";").append("\n");
        sb.append("cursor: pointer;").append("\n");
        sb.append("font-weight: normal;").append("\n");
        sb.append("background-image: none;").append("\n");
        sb.append("border: 2px inset White;").append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("padding: 2px 10px;").append("\n");
        sb.append("}");
        sb.append("\n");

        // Mirrors the disabled button rule, with the task icon padding.
        sb.append(".wpsTaskDisabledIconTextBackground {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(strButtonTextColorDis).append(";").append("\n");
        sb.append("border: 1px solid ").append(strButtonTextColorDis).append(";").append("\n");
        sb.append("background-color: ").append(strButtonColorDis).append(";").append("\n");
        sb.append("font-weight: normal;").append("\n");
        sb.append("background-image: none;").append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("padding: 2px 10px;").append("\n");
        sb.append("}");
        sb.append("\n");

        // The right border is left off here and the left border is left off in the text rule
        // below. Placed side by side, the icon and its text then show one outset frame with no
        // border between them.
        sb.append(".wpsDialogIconBackground {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(strButtonTextColor).append(";").append("\n");
        sb.append("background-color: ").append(strButtonColor).append(";").append("\n");
        sb.append("cursor: pointer;").append("\n");
        sb.append("font-weight: normal;").append("\n");
        sb.append("background-image: none;").append("\n");
        sb.append("border-top: 2px outset White;").append("\n");
        sb.append("border-right: 0px none White;").append("\n");
        sb.append("border-bottom: 2px outset White;").append("\n");
        sb.append("border-left: 2px outset White;").append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("padding: 2px 0px 2px 5px;").append("\n");
        sb.append("}");
        sb.append("\n");

        // The zero left border and zero left padding let this cell join the icon cell's open right
        // side.
        sb.append(".wpsDialogIconTextBackground {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(strButtonTextColor).append(";").append("\n");
        sb.append("background-color: ").append(strButtonColor).append(";").append("\n");
        sb.append("cursor: pointer;").append("\n");
        sb.append("font-weight: normal;").append("\n");
        sb.append("background-image: none;").append("\n");
        sb.append("border-top: 2px outset White;").append("\n");
        sb.append("border-right: 2px outset White;").append("\n");
        sb.append("border-bottom: 2px outset White;").append("\n");
        sb.append("border-left: 0px none White;").append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("padding: 2px 10px 2px 0px;").append("\n");
        sb.append("}");
        sb.append("\n");

        return sb;
    }
}
