/*
 * Builds one CSS style sheet as a single string from the colour, font and image settings read off
 * a StyleSheetInfo object. getStyleSheet creates one buffer and passes it through three stages in
 * a fixed order. getPartOne appends colour rules through the small rule and url helpers.
 * getPartTwo appends a long fixed block of layout rules for the carousel, lists, tabs and panels.
 * getCPOverrides builds a separate buffer of font and button overrides that is appended last, and
 * because a later CSS rule beats an earlier one of equal specificity, that order decides which
 * declaration wins where selectors repeat; no state is kept between calls.
 */
package com.brivoza.webgui.stylesheet;

/**
 * Holds only static methods and no fields. Each call to getStyleSheet or getCPOverrides works on a
 * buffer it creates itself, so nothing written by one call can turn up in the output of another.
 */
public class StyleSheetProcessor
{

	/**
	 * Returns the whole style sheet for the given settings: the colour rules of the webgui
	 * classes, then the layout rules of part two, then the component overrides.
	 */
	public static String getStyleSheet(StyleSheetInfo info, boolean isRtl)
	{
		// 60000 is only the starting capacity. StringBuffer reallocates and grows when text goes
		// past it, so a larger sheet still works. Starting large means the many appends of the
		// long fixed block rarely force the buffer to grow.
		StringBuffer sheet = new StringBuffer(60000);
		// The three stages must run in this order. getPartOne writes a:visited with the visited
		// link colour, and getCPOverrides writes a:visited again later. At equal specificity the
		// browser keeps the later rule, so moving the overrides ahead would let part one's rules
		// win instead. isRtl reaches only the first two stages.
		getPartOne(sheet, info, isRtl);
		getPartTwo(sheet, info, isRtl);
		// getCPOverrides returns a new buffer of its own rather than writing into sheet, so its
		// text is copied onto the end here. It can also be called on its own to get just the
		// override rules.
		sheet.append(getCPOverrides(info));
		return sheet.toString();
	}

	// Appends one rule: selector, then the declarations given as name/value pairs. A pair whose
	// value is null or empty is left out.
	private static void rule(StringBuffer sheet, String selector, String[] declarations)
	{
		// The selector line is written before any declaration is checked. A rule whose values are
		// all null or empty therefore still appears as an empty block: with no tree bullet image
		// set, '.treebullet {' is followed directly by '}'.
		sheet.append(selector).append(" {").append("\n");
		// Entries are read two at a time, the name at i and the value at i + 1. The test i + 1 <
		// length stops before a name that has no value. For an array of length 5, i takes 0 and 2;
		// at i = 4 the test 5 < 5 fails, so the fifth entry is never written.
		for (int i = 0; i + 1 < declarations.length; i += 2)
		{
			// Dropping empty values lets callers pass settings and url() results straight in
			// without checking them. In {"color", "", "font-weight", "bold"} the color line is
			// skipped while font-weight is still written.
			if (declarations[i + 1] != null && declarations[i + 1].length() > 0)
			{
				// Each declaration goes on its own line, indented four spaces, in the form name:
				// value;. So {"color", "#123456"} becomes '    color: #123456;'. Values are
				// written exactly as given, with no trimming or escaping.
				sheet.append("    ").append(declarations[i]).append(": ").append(declarations[i + 1]).append(";").append("\n");
			}
		}
		sheet.append("}").append("\n");
	}

	/**
	 * Wraps an image address in CSS url() syntax so it can be passed to rule() as a background or
	 * list-style image value.
	 */
	private static String url(String imageUrl)
	{
		// An absent address maps to null rather than to 'url()', which makes rule() drop the whole
		// declaration instead of writing an empty url. A set address is wrapped without quotes:
		// 'img/logo.png' becomes 'url(img/logo.png)'.
		return (imageUrl == null || imageUrl.length() == 0) ? null : "url(" + imageUrl + ")";
	}

	// Appends the colour rules of the page, headings, tabs, grids, group boxes, buttons, links,
	// the top area and the navigation levels.
	private static StringBuffer getPartOne(StringBuffer sheet, StyleSheetInfo info, boolean isRtl)
	{
		// start is the side that text begins from: 'left' normally and 'right' when isRtl is true.
		// Only the grid header alignment below reads it. Apart from the body's direction value, no
		// other rule in this method changes with direction.
		String start = isRtl ? "right" : "left";
		// The page-wide rule. direction follows isRtl, so the browser lays the page out right to
		// left when asked. background-image comes through url(), so with no page image that
		// declaration is left out and only the background colour remains.
		rule(sheet, "body", new String[] {"background-color", info.getPageBackgroundColorCode(),
			"background-image", url(info.getPageBackgroundImageURL()), "color", info.getPageTextColorCode(),
			"font-family", info.getFontFamily(), "font-size", info.getFontSizeMain(), "direction", isRtl ? "rtl" : "ltr"});
		// Link colours are written in the order a, a:visited, a:hover. The visited and hover
		// selectors have equal specificity, so putting hover last lets a visited link still take
		// the hover colour under the pointer. Swapping those two rules would keep visited links at
		// their visited colour on hover.
		rule(sheet, "a, a:active", new String[] {"color", info.getLinkColorCode()});
		rule(sheet, "a:visited", new String[] {"color", info.getLinkVisitedColorCode()});
		rule(sheet, "a:hover", new String[] {"color", info.getLinkHoverColorCode()});
		// Top and huge headings share the top area's background colour. Their bold weight and 14pt
		// size are fixed here and do not follow the main font size setting.
		rule(sheet, ".TopHeading, .HugeHeading", new String[] {"color", info.getTopHeadingTextColorCode(),
			"background-color", info.getTopBackgroundColorCode(), "font-weight", "bold", "font-size", "14pt"});
		rule(sheet, ".MainHeading", new String[] {"color", info.getMainColorCode(), "font-weight", "bold", "font-size", "12pt"});
		// The border value is built by string concatenation, so it is never empty and rule()
		// always writes it, even when the border colour setting is empty. Only the color value in
		// this rule can be dropped.
		rule(sheet, ".SectionHeading", new String[] {"color", info.getMainColorCode(), "font-weight", "bold",
			"border-bottom", "1px solid " + info.getBorderColorCode()});
		rule(sheet, ".SubHeading, .SubFormHeader", new String[] {"color", info.getPageTextColorCode(), "font-weight", "bold"});
		// The top area takes its own background colour, image and text colour. Links inside it and
		// inside .toplinks reuse the top text colour, so they match the surrounding top text.
		rule(sheet, ".toparea", new String[] {"background-color", info.getTopBackgroundColorCode(),
			"background-image", url(info.getTopBackgroundImageURL()), "color", info.getTopTextColorCode()});
		rule(sheet, ".toparea a, .toplinks a", new String[] {"color", info.getTopTextColorCode()});
		// The offset becomes a pixel length by appending 'px', so an offset of 5 gives 'top: 5px'.
		// Combined with relative positioning, this shifts the links down by that amount from where
		// they would otherwise sit. Because of the suffix, this declaration is always written.
		rule(sheet, ".toplinks", new String[] {"position", "relative", "top", info.getTopLinksOffset() + "px"});
		// Width and height are given in pixels from the logo settings, and the logo is a
		// non-repeating background. The box therefore takes the stated size whether or not an
		// image URL is set; only background-image is dropped when the URL is missing.
		rule(sheet, ".pagelogo", new String[] {"width", info.getLogoImageWidth() + "px", "height", info.getLogoImageHeight() + "px",
			"background-image", url(info.getLogoImageURL()), "background-repeat", "no-repeat"});
		// Active and inactive tabs each take a background and text colour pair. The tab link
		// classes carry the same text colours, so a tab's label link matches its tab.
		rule(sheet, ".ActiveTab, .ActiveTabBorder", new String[] {"background-color", info.getActiveTabColorCode(),
			"color", info.getActiveTabTextColorCode()});
		rule(sheet, ".ActiveTabLink, .ActiveTabLink:visited", new String[] {"color", info.getActiveTabTextColorCode(), "font-weight", "bold"});
		rule(sheet, ".InactiveTab, .InactiveTabBorder", new String[] {"background-color", info.getInactiveTabColorCode(),
			"color", info.getInactiveTabTextColorCode()});
		rule(sheet, ".tablink, .tablink:visited", new String[] {"color", info.getInactiveTabTextColorCode()});
		// Disabled tab links get the colour that StyleSheetUtil.getPercentColor returns for the
		// inactive tab text colour, the inactive tab background and 50. rule() drops it if that
		// result comes back empty.
		rule(sheet, ".disabledTabLink", new String[] {"color", StyleSheetUtil.getPercentColor(info.getInactiveTabTextColorCode(), info.getInactiveTabColorCode(), 50)});
		// Tab bodies are outlined with the active tab colour and filled with the page background.
		// The panel under the tabs therefore shares its edge colour with the active tab.
		rule(sheet, ".TabBody, .TabBodyWide", new String[] {"border", "1px solid " + info.getActiveTabColorCode(),
			"background-color", info.getPageBackgroundColorCode()});
		// Group boxes and raised borders are outlined in the border colour. Their headings and
		// component titles are filled with that same colour, with the border text colour on top.
		rule(sheet, ".RaisedBorders, .GroupBox", new String[] {"border", "1px solid " + info.getBorderColorCode()});
		rule(sheet, ".GroupHeading, .componenttitle", new String[] {"background-color", info.getBorderColorCode(),
			"color", info.getBorderTextColorCode(), "font-weight", "bold"});
		rule(sheet, ".MenuBar", new String[] {"background-color", info.getBorderColorCode(), "color", info.getBorderTextColorCode()});
		// Menus sit on the grid cell colour with a border-coloured outline. Disabled menu items
		// get a getPercentColor result built from the cell text and cell background colours at 50,
		// the same pattern used for disabled tab links.
		rule(sheet, ".WebMenu", new String[] {"background-color", info.getTableCellColorCode(), "border", "1px solid " + info.getBorderColorCode()});
		rule(sheet, ".WebMenuItemDisabled", new String[] {"color", StyleSheetUtil.getPercentColor(info.getTableCellTextColorCode(), info.getTableCellColorCode(), 50)});
		// Grid header cells are aligned to the start side, so a right-to-left sheet right-aligns
		// header text. Each _rtl class shares the declarations of its plain class, here and in the
		// QBE and grid cell rules below.
		rule(sheet, ".GridHeaderCell, .GridHeaderCell_rtl", new String[] {"background-color", info.getTableHeaderColorCode(),
			"color", info.getTableHeaderTextColorCode(), "text-align", start});
		rule(sheet, ".GridHeaderText", new String[] {"color", info.getTableHeaderTextColorCode()});
		rule(sheet, ".QBECell, .QBECell_rtl", new String[] {"background-color", info.getTableControlColorCode(),
			"color", info.getTableControlTextColorCode()});
		// Plain and alternate grid cells have separate background and text colours, which lets
		// neighbouring rows differ. Selected cells and selected header cells each have their own
		// colour pair.
		rule(sheet, ".GridCell, .GridCell_rtl", new String[] {"background-color", info.getTableCellColorCode(),
			"color", info.getTableCellTextColorCode()});
		rule(sheet, ".GridCellAlt", new String[] {"background-color", info.getTableCellAltColorCode(),
			"color", info.getTableCellAltTextColorCode()});
		rule(sheet, ".GridSelected", new String[] {"background-color", info.getTableSelectedColorCode(),
			"color", info.getTableSelectedTextColorCode()});
		rule(sheet, ".GridSelectedHeader", new String[] {"background-color", info.getTableSelectedHeaderColorCode(),
			"color", info.getTableSelectedHeaderTextColorCode()});
		// Buttons and graphic button labels share one colour pair. getCPOverrides falls back to
		// defaults for the wps button classes, but this rule simply writes nothing for a colour
		// that is empty.
		rule(sheet, ".button, .GraphicButtonLabel", new String[] {"background-color", info.getButtonColorCode(),
			"color", info.getButtonTextColorCode()});
		// Image-only rules hold a single url() value each. When the image setting is empty, the
		// rule is still emitted, but with no declarations.
		rule(sheet, ".leftnavcontainer", new String[] {"background-image", url(info.getLeftNavBackgroundImageURL())});
		// The active left navigation entry is drawn in the hover-on-dark link colour over the main
		// colour.
		rule(sheet, ".leftnavactive, .leftnavactivelink", new String[] {"color", info.getLinkHoverOnDarkColorCode(),
			"background-color", info.getMainColorCode()});
		rule(sheet, ".treebullet", new String[] {"list-style-image", url(info.getTreeBulletImageURL())});
		rule(sheet, ".treebulletactive", new String[] {"list-style-image", url(info.getTreeBulletActiveImageURL())});
		// Five navigation levels, one row each, with the background colour at index 0 and the text
		// colour at index 1. The loop below reads them by those two indices.
		String[][] nav = {
			{info.getNav1ColorCode(), info.getNav1TextColorCode()}, {info.getNav2ColorCode(), info.getNav2TextColorCode()},
			{info.getNav3ColorCode(), info.getNav3TextColorCode()}, {info.getNav4ColorCode(), info.getNav4TextColorCode()},
			{info.getNav5ColorCode(), info.getNav5TextColorCode()}};
		// For row i the class name uses i + 1, so the rows map to .nav1 through .nav5. At i = 2
		// the loop writes '.nav3' with both colours and '.nav3 a' with only the text colour, so
		// links nested in a level take that level's text colour.
		for (int i = 0; i < nav.length; i++)
		{
			rule(sheet, ".nav" + (i + 1), new String[] {"background-color", nav[i][0], "color", nav[i][1]});
			rule(sheet, ".nav" + (i + 1) + " a", new String[] {"color", nav[i][1]});
		}
		// Required fields use a fixed red and bold weight that do not come from the settings, so
		// this rule is identical in every generated sheet.
		rule(sheet, ".RequiredField", new String[] {"color", "#CC0000", "font-weight", "bold"});
		// Returns the same buffer it was given. getStyleSheet ignores the return value and relies
		// only on what was appended into sheet.
		return sheet;
	}
	
	// Appends a large block of carousel, tab, list and panel CSS rules to the buffer.
	private static StringBuffer getPartTwo(StringBuffer sheet,
			StyleSheetInfo info, boolean isRtl)
	{
		
		// Every call appends the same fixed text. Right-to-left variants are chosen in the browser
		// through html[dir="rtl"] selectors, so the rules for both directions are always written.
		// The carousel is absolutely placed at z-index 900, above the application frame container
		// at 100, so it draws over the container wherever they overlap.
		sheet.append("div#carousel {").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    border-width: 0px;").append("\n");
		sheet.append("    z-index: 900;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Top and bottom carousels span the full width and are 106px high. The attribute variants
		// below change only the height. Each height is matched by the application frame's expanded
		// offset and by the tab bar's top offset further down.
		sheet.append("div#carousel.caroTop, div#carousel.caroBottom {").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("    height:106px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Two-row labels add 13px, giving 119px. The selector adds an attribute to the base
		// selector, which raises its specificity, so it beats the 106px rule whenever the
		// attribute is present, regardless of order.
		sheet.append("div[whichCaption=\"label_two_rows\"]#carousel.caroTop, div[whichCaption=\"label_two_rows\"]#carousel.caroBottom {").append("\n");
		sheet.append("    height:119px; /* 106 + 13 */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Small tiles shrink the strip to 67px. With both attributes set, the rule naming both is
		// the most specific and gives 78px.
		sheet.append("div[tilesize=\"small\"]#carousel.caroBottom,div[tilesize=\"small\"]#carousel.caroTop {").append("\n");
		sheet.append("    height:67px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"small\"][whichCaption=\"label_two_rows\"]#carousel.caroBottom,div[tilesize=\"small\"][whichCaption=\"label_two_rows\"]#carousel.caroTop {").append("\n");
		sheet.append("    height:78px; /* 67 + 11 */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The centre gradient is given twice, once through the legacy progid filter and once as a
		// normal background image, both naming the same resource. The path is written as a
		// webgui:resourceUrl tag and emitted literally, without being resolved here; every image
		// in this block is written the same way.
		sheet.append(".gradientBackground, div#caroContentHolder {").append("\n");
		sheet.append("    filter:progid:DXImageTransform.Microsoft.AlphaImageLoader(src='<webgui:resourceUrl resourceUrl=\"images/rcux/body_centerGradient.png\"/>', sizingMethod='scale') !important;").append("\n");
		sheet.append("    background-image: URL('<webgui:resourceUrl resourceUrl=\"images/rcux/body_centerGradient.png\"/>');").append("\n");
		sheet.append("    background-repeat: repeat-y;").append("\n");
		sheet.append("    background-position: center;").append("\n");
		sheet.append("    background-size: 100%;").append("\n");
		sheet.append("}").append("\n");
			
		sheet.append("\n");
		// Side carousels are 188px wide, inset 2px from the top and 4px from the bottom. outerRCUX
		// uses the same top and bottom insets further down.
		sheet.append("div#carousel.caroLeft,div#carousel.caroRight").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:2px;").append("\n");
		sheet.append("    bottom:4px;").append("\n");
		sheet.append("    width:188px;").append("\n");
		sheet.append("    background-color: #ebf1f9;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Expanded positions pin the carousel to its edge: 0 for top and bottom, 5px from the left
		// for a left carousel and 7px from the right for a right one. These are the same left and
		// right insets that outerRCUX uses.
		sheet.append("div#carousel.caroTop.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#carousel.caroBottom.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#carousel.caroLeft.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left:5px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#carousel.caroRight.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    right:7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Collapsed positions slide the strip off screen, leaving 7px visible: 106 − 99 = 7. Those
		// 7px are the splitter bar, 5px high plus a 1px border above and below. The application
		// frame's collapsed offset is also 7px, so the bar butts against the frame.
		sheet.append("div#carousel.caroTop.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:-99px;").append("\n");
		sheet.append("}").append("\n");
		// The same 7px rule applies for two-row labels: 119 − 112 = 7. Each collapsed offset in
		// this group equals the matching expanded height minus 7, so changing a height above means
		// changing its collapsed value too.
		sheet.append("div[whichCaption=\"label_two_rows\"]#carousel.caroTop.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:-112px; /* -(99 + 13) */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#carousel.caroBottom.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:-99px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"]#carousel.caroBottom.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:-112px; /* -(99 + 13) */").append("\n");
		sheet.append("}").append("\n");
		// Small tiles follow the same rule: 67 − 60 = 7, and small tiles with two-row labels give
		// 78 − 71 = 7.
		sheet.append("div[tilesize=\"small\"]#carousel.caroTop.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:-60px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"][tilesize=\"small\"]#carousel.caroTop.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:-71px; /* -(60+11) */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[tilesize=\"small\"]#carousel.caroBottom.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:-60px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"][tilesize=\"small\"]#carousel.caroBottom.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:-71px; /* -(60+11) */").append("\n");
		sheet.append("}").append("\n");
		// Side carousels slide out by their full 188px width. The splitter bar, placed just
		// outside the carousel's edge, is what remains visible.
		sheet.append("div#carousel.caroLeft.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left:-188px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#carousel.caroRight.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    right:-188px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The splitter bar base: absolutely placed, with a centred non-repeating background and a
		// pointer cursor. The side-specific rules that follow set its size, edge and images.
		sheet.append("div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    background-repeat: no-repeat;").append("\n");
		sheet.append("    background-position: center;").append("\n");
		sheet.append("    cursor: pointer;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Horizontal bars span the carousel width and are 5px high with 1px borders, 7px in total.
		// Light top and left borders with dark right and bottom borders give a raised edge. The
		// hover rule below swaps both the background strip and the border colours.
		sheet.append("div.caroTop div#caroBar,div.caroBottom div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-width: 1px;").append("\n");
		sheet.append("    border-style:solid;").append("\n");
		sheet.append("    border-top-color: #e0e3e8;").append("\n");
		sheet.append("    border-left-color: #e0e3e8;").append("\n");
		sheet.append("    border-right-color: #606974;").append("\n");
		sheet.append("    border-bottom-color: #606974;").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/splitter_vertical_bg.png\"/>'); ").append("\n");
		sheet.append("    background-repeat: repeat-x;").append("\n");
		sheet.append("    background-position: center;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("    height:5px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop div:hover#caroBar,div.caroBottom div:hover#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/splitter_vertical_over_bg.png\"/>'); ").append("\n");
		sheet.append("    border-top-color: #a8cefc;").append("\n");
		sheet.append("    border-left-color: #a8cefc;").append("\n");
		sheet.append("    border-right-color: #00aeff;").append("\n");
		sheet.append("    border-bottom-color: #00aeff;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The bar sits on the edge that faces the application frame: the bottom of a top carousel
		// and the top of a bottom carousel.
		sheet.append("div.caroTop div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroBottom div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Side bars are 22px tall and 7px wide. top: 50% with a margin-top of −11px, half of 22,
		// puts the bar's centre at the carousel's vertical middle.
		sheet.append("div.caroLeft div#caroBar,div.caroRight div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-color:#dee6f1;").append("\n");
		sheet.append("  height:22px;").append("\n");
		sheet.append("  top:50%;").append("\n");
		sheet.append("  width:7px;").append("\n");
		sheet.append("  margin-top: -11px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		// right: −7px on a 7px-wide bar puts it just outside the left carousel's right edge.
		// Expanded, the carousel spans 5 to 193 (5 + 188), the bar spans 193 to 200, and the
		// frame's expanded left offset is 200. Collapsed at −188, the carousel ends at 0, the bar
		// spans 0 to 7, and the frame's collapsed left offset is 7.
		sheet.append("div.caroLeft div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  right:-7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// This is the mirror case for a right carousel. Expanded at right 7, its inner edge is 195
		// from the right, so the bar spans 195 to 202, matching the frame's expanded right offset
		// of 202. Collapsed, the bar spans 0 to 7, matching the collapsed offset of 7.
		sheet.append("div.caroRight div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  left:-7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Arrow overlays are hidden by default and turned on only inside top and bottom bars,
		// where the next rule stretches them over the whole bar. Side bars show their arrow
		// through the bar's own background image instead.
		sheet.append("div.caroBarArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop div#caroBar div.caroBarArrow, div.caroBottom div.caroBarArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display: block;").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("    background-position: center;").append("\n");
		sheet.append("    background-repeat: no-repeat;").append("\n");
		sheet.append("}").append("\n");
		// The arrow image depends on position and state together. An expanded top bar and a
		// collapsed bottom bar both show the up arrow, and the opposite pair shows the down arrow,
		// so the two carousels mirror each other.
		sheet.append("div.caroTop.caroExpanded div#caroBar div.caroBarArrow,div.caroBottom.caroCollapsed div#caroBar div.caroBarArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/splitter_arrow_up.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div.caroBottom.caroExpanded div#caroBar div.caroBarArrow,div.caroTop.caroCollapsed div#caroBar div.caroBarArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/splitter_arrow_down.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		// Side bars use the same pairing: an expanded left and a collapsed right bar show the left
		// image, and the opposite pair shows the right image. Each pairing also has a hover image
		// in the rules that follow.
		sheet.append("div.caroLeft.caroExpanded div#caroBar,div.caroRight.caroCollapsed div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/splitter_left.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div.caroRight.caroExpanded div#caroBar,div.caroLeft.caroCollapsed div#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/splitter_right.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div.caroLeft.caroExpanded div:hover#caroBar,div.caroRight.caroCollapsed div:hover#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/splitter_left_hover.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div.caroRight.caroExpanded div:hover#caroBar,div.caroLeft.caroCollapsed div:hover#caroBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/splitter_right_hover.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		// A full-page cover at z-index 80000, above the carousel (900) and the frame container
		// (100). At opacity 0 it cannot be seen, but as the topmost element it still receives
		// pointer events over the whole page. Adding the off class removes it with display: none.
		sheet.append("div#caroGlobalEventEater").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  z-index:80000;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  background-color:#ffffff;").append("\n");
		sheet.append("  opacity:0.0;").append("\n");
		sheet.append("  filter:alpha(opacity=00);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#caroGlobalEventEater.off").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  display:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// With debug="true" the cover turns red at 20% opacity, so its extent can be seen. Each
		// opacity in this block is paired with a filter alpha value on a 0–100 scale; 0.2 matches
		// 20.
		sheet.append("div#caroGlobalEventEater[debug=\"true\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-color:#ff0000;").append("\n");
		sheet.append("  opacity:0.2;").append("\n");
		sheet.append("  filter:alpha(opacity=20);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The application frame container clips its content and sits at z-index 100, below the
		// carousel. Each side class below pins three edges to 0. The fourth edge, the one shared
		// with the carousel, comes from the expanded and collapsed rules.
		sheet.append("div#e1AppFrameContainer").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-color: #014081;").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    overflow:hidden;").append("\n");
		sheet.append("    z-index:100;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#e1AppFrameContainer.caroTop").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#e1AppFrameContainer.caroBottom").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#e1AppFrameContainer.caroLeft").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#e1AppFrameContainer.caroRight").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Expanded offsets equal the carousel sizes written earlier: 106 for a top strip, 119 with
		// two-row labels, 67 with small tiles and 78 with both. The same values are measured from
		// the bottom for a bottom carousel, so the frame begins exactly where the strip ends.
		sheet.append("div#e1AppFrameContainer.caroTop.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:106px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"]#e1AppFrameContainer.caroTop.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:119px; /* 106 + 13 */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#e1AppFrameContainer.caroBottom.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:106px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"]#e1AppFrameContainer.caroBottom.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:119px; /* 106 + 13 */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[tilesize=\"small\"]#e1AppFrameContainer.caroTop.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:67px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"][tilesize=\"small\"]#e1AppFrameContainer.caroTop.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:78px; /* 67 + 11 */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[tilesize=\"small\"]#e1AppFrameContainer.caroBottom.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:67px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"][tilesize=\"small\"]#e1AppFrameContainer.caroBottom.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:78px; /* 67 + 11 */").append("\n");
		sheet.append("}").append("\n");
		// Side offsets include the carousel's inset, its width and the 7px bar: 5 + 188 + 7 = 200
		// on the left, and 7 + 188 + 7 = 202 on the right.
		sheet.append("div#e1AppFrameContainer.caroLeft.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left:200px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#e1AppFrameContainer.caroRight.caroExpanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    right:202px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Collapsed, every side leaves 7px for the visible bar, whatever the tile size or caption
		// mode. Each collapsed carousel offset was set to leave exactly 7px showing.
		sheet.append("div#e1AppFrameContainer.caroTop.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#e1AppFrameContainer.caroBottom.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#e1AppFrameContainer.caroLeft.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left:7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#e1AppFrameContainer.caroRight.caroCollapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    right:7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The menu application iframe fills its container on all four sides, so its size follows
		// the container's offsets.
		sheet.append("iframe#e1menuAppIframe").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The tile holder spans the carousel's width. In a top carousel it stops 7px above the
		// bottom, and in a bottom carousel 7px below the top, leaving room for the 7px bar on the
		// side that faces the frame.
		sheet.append("div#caroContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position: absolute;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop div#caroContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    bottom:7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroBottom div#caroContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("    top:7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Direct child divs of the tile holder are absolutely placed, with 4px margins on both
		// sides.
		sheet.append("div#caroContentHolder>div").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    margin-left:4px;").append("\n");
		sheet.append("    margin-right:4px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The 64 by 56 tile box has no small-specific override, so small tiles use it. Two-row
		// labels make it 69 high (56 + 13). Large tiles are 84 by 95, or 109 high with two-row
		// labels.
		sheet.append("div.caroTile").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position: absolute;").append("\n");
		sheet.append("  width:64px;").append("\n");
		sheet.append("  height:56px;").append("\n");
		sheet.append("  ").append("\n");
		sheet.append("  margin-top: 3px;").append("\n");
		sheet.append(" ").append("\n");
		sheet.append("  cursor:pointer;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"] div.caroTile").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  height: 69px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div[tilesize=\"large\"] div.caroTile").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  width:84px;").append("\n");
		sheet.append("  height:95px;").append("\n");
		sheet.append("}\n");
		sheet.append("div[tilesize=\"large\"][whichCaption=\"label_two_rows\"] div.caroTile").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  height:109px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The tile graphic is a 38px square with a 1px outset border and 6px corners. Its shadow
		// is written in prefixed, unprefixed and two legacy filter forms; each browser applies the
		// forms it understands and ignores the rest.
		sheet.append("div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  width:38px;").append("\n");
		sheet.append("  height:38px;").append("\n");
		sheet.append("\n");
		sheet.append("  background:#000000;").append("\n");
		sheet.append("  border: solid #eeeeee;").append("\n");
		sheet.append("  /* border: solid #0ab2ee; */").append("\n");
		sheet.append("  border-width:1px;").append("\n");
		sheet.append("  -moz-border-radius:6px;").append("\n");
		sheet.append("  border-radius:6px;").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center;").append("\n");
		sheet.append("  border-style: outset;").append("\n");
		sheet.append("  -moz-box-shadow: 3px 3px 4px #111111;").append("\n");
		sheet.append("  -webkit-box-shadow: 3px 3px 4px #111111;").append("\n");
		sheet.append("  box-shadow: 3px 3px 4px #111111;    ").append("\n");
		sheet.append("  -ms-filter: \"progid:DXImageTransform.Microsoft.Shadow(Strength=4, Direction=135, Color='#000000')\";").append("\n");
		sheet.append("  filter: progid:DXImageTransform.Microsoft.Shadow(Strength=4, Direction=135, Color='#000000');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Small tiles indent the graphic 10px from the left. In right-to-left pages the left
		// margin is reset to auto and the 10px moves to the right, so the indent follows the text
		// direction.
		sheet.append("div[tilesize=\"small\"] div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  margin-left:10px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div[tilesize=\"small\"] div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  margin-left:auto;").append("\n");
		sheet.append("  margin-right:10px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Large tiles double the graphic: a 76px square with a 2px border and 12px corners,
		// against 38, 1 and 6 for the default.
		sheet.append("div[tilesize=\"large\"] div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  width:76px;").append("\n");
		sheet.append("  height:76px;").append("\n");
		sheet.append("  border-width:2px;").append("\n");
		sheet.append("  -moz-border-radius:12px;").append("\n");
		sheet.append("  border-radius:12px;").append("\n");
		sheet.append("}\n");
		// The filter div sits in normal flow at the small graphic's 38px height; large tiles get
		// 76px through the img.filter rules. Its corner radius is 5px for small tiles and 10px for
		// large ones, against 6px and 12px on the graphic.
		sheet.append("div.filter").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position: static;").append("\n");
		sheet.append("  height:38px;").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"large\"] img.filter").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  height:76px;").append("\n");
		sheet.append("  width:76px;").append("\n");
		sheet.append("}\n");
		sheet.append("div.caroTile div.filter").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  -moz-border-radius:5px;").append("\n");
		sheet.append("  border-radius:5px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"large\"] div.caroTile div.filter").append("\n");
		sheet.append("{  \n  -moz-border-radius:10px;").append("\n");
		sheet.append("  border-radius:10px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The glare layer stretches its mask image to the full width of the layer with
		// background-size: 100%.
		sheet.append("div.caroTile div.glare").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-size: 100%;  ").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/glare_mask_80.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Tile images sit on a light grey background, which switches to black for the tile marked
		// isActiveTile="true".
		sheet.append("div.caroTile img.tileImg").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-color: #dedede;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTile[isActiveTile=\"true\"] img.tileImg").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-color: #000000;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The glare image is pulled up by exactly the tile image's height: −38px for small tiles
		// and −76px for large. It therefore overlaps the image drawn just above it instead of
		// sitting below. Its corner radius matches the image's 5px or 10px.
		sheet.append("div[tilesize=\"small\"] div.caroTile img.glare").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-radius:5px;").append("\n");
		sheet.append("    -moz-border-radius:5px;").append("\n");
		sheet.append("    -webkit-border-radius:5px;").append("\n");
		sheet.append("    margin-top:-38px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"large\"] div.caroTile img.glare").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-radius:10px;").append("\n");
		sheet.append("    -moz-border-radius:10px;").append("\n");
		sheet.append("    -webkit-border-radius:10px;").append("\n");
		sheet.append("    margin-top:-76px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Tile images have no border and are 38px or 76px squares, depending on tile size. The
		// img.filter sizes below repeat the large size given earlier and add corner radii. Both
		// blocks apply, and their width and height values agree.
		sheet.append("img.tileImg").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-width: 0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"large\"] img.tileImg").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-radius:10px;").append("\n");
		sheet.append("    width:76px;").append("\n");
		sheet.append("    height:76px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"small\"] img.tileImg").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-radius:5px;").append("\n");
		sheet.append("    width:38px;").append("\n");
		sheet.append("    height:38px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"large\"] img.filter").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-radius:10px;").append("\n");
		sheet.append("    width:76px;").append("\n");
		sheet.append("    height:76px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"small\"] img.filter").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-radius:5px;").append("\n");
		sheet.append("    width:38px;").append("\n");
		sheet.append("    height:38px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The graphic box is black by default and white on the tile marked isActiveTile="true",
		// the reverse of the tile image colours above.
		sheet.append("div.caroTile div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-color: #000000;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTile[isActiveTile=\"true\"] div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-color:#ffffff;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Tiles flagged active=true, a different attribute from isActiveTile, show their image at
		// 80% opacity: 0.8 in standard form and 80 in the filter form.
		sheet.append("div.caroTile[active=true]  img.tileImg").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    opacity:0.8;").append("\n");
		sheet.append("    filter:alpha(opacity=80);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTile[active=true] img.glare").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    /* Get around a bug where alpha items end up on top of non-alpha items */").append("\n");
		sheet.append("    opacity:0.99;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// In the list view the active entry's text is bold, both in its list cell and in the
		// spacer span that holds the same text.
		sheet.append("div.listItem[isActiveTile=\"true\"] td.listText, div.listTextSpacer>span[active=\"true\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    font-weight:bold;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("    ").append("\n");
		sheet.append("div.listItem[isActiveTile=\"true\"] img").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-color: #808080 ;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// One carousel element holds both views. Side carousels hide the tile holder, and top and
		// bottom carousels hide the list holder, so moving the carousel to another edge switches
		// between tiles and a list with no other change.
		sheet.append("div.caroLeft>div#caroContentHolder,div.caroRight>div#caroContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop>div#listContentHolder,div.caroBottom>div#listContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// background-repeat is declared twice in this block; the later repeat-x is the one
		// applied.
		sheet.append("div.listHeader").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-color:#f7f9fc;").append("\n");
		sheet.append("    background-repeat: repeat;").append("\n");
		sheet.append("    background-position: top;").append("\n");
		sheet.append("    background-repeat:repeat-x;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// When the list holder has positioning=true, each list inside it is absolutely placed at
		// full width.
		sheet.append("div#listContentHolder[positioning=true] div.caroList").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position: absolute;").append("\n");
		sheet.append("    width: 100%;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A list being dragged gets 2px red top and bottom borders, 50% opacity and z-index 2000,
		// so it floats above its neighbours. Immoveable lists only change the cursor to
		// not-allowed.
		sheet.append("div.caroList[moveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    cursor:move;").append("\n");
		sheet.append("    border-top-width: 2px;").append("\n");
		sheet.append("    border-bottom-width: 2px;").append("\n");
		sheet.append("    border-right-width: 0px;").append("\n");
		sheet.append("    border-left-width: 0px;").append("\n");
		sheet.append("    border-style: solid;").append("\n");
		sheet.append("    border-color: #ff0000;").append("\n");
		sheet.append("    z-index:2000;").append("\n");
		sheet.append("    opacity:0.5;").append("\n");
		sheet.append("    filter:alpha(opacity=50);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroList[immoveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    cursor:not-allowed;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Header backgrounds follow the expanded or collapsed class. The useExpandedBackground
		// attribute rules have the same specificity as these class rules and come later. So when
		// the attribute is set and disagrees with the class, the attribute decides which image is
		// shown.
		sheet.append("div.listHeader.expanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/accordian_expanded_bg.png\"/>')").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		sheet.append("div.listHeader.collapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/accordian_collapsed_bg.png\"/>')").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.listHeader[useExpandedBackground=\"true\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/accordian_expanded_bg.png\"/>')").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.listHeader[useExpandedBackground=\"false\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/accordian_collapsed_bg.png\"/>')").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div:hover.listHeader").append("\n");
		sheet.append("{").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div:hover.listHeader.expanded").append("\n");
		sheet.append("{").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div:hover.listHeader.collapsed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// List text uses its own defaults of dark grey, a sans-serif family list and 10pt,
		// separate from the main font settings used elsewhere.
		sheet.append("div#listContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    color:#333333;").append("\n");
		sheet.append("    font-family:Arial,Helvetica,Sans-Serif;").append("\n");
		sheet.append("    font-size:10pt;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// In both side positions the list holder has no horizontal margins.
		sheet.append("div.caroLeft div#listContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-left:0px;").append("\n");
		sheet.append("    margin-right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div.caroRight div#listContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-left:0px;").append("\n");
		sheet.append("    margin-right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// This is a second block for div.listHeader, and its declarations join those of the first.
		// Relative positioning makes the header the reference box for the absolutely placed arrow,
		// arrow box and text helper. 24px is the minimum height those children are laid out
		// against.
		sheet.append("div.listHeader").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:relative;").append("\n");
		sheet.append("    min-height: 24px;").append("\n");
		sheet.append("    cursor: pointer;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The disclosure arrow is a 13px square in the header's top-left corner, with three
		// images: normal, hover and pressed.
		sheet.append("div.listArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position: absolute;").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    width:13px;").append("\n");
		sheet.append("    height:13px;").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/disclosure_arrow_ena.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div:hover.listHeader div.listArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/disclosure_arrow_ovr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div:active.listHeader div.listArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/disclosure_arrow_dwn.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		// The arrow box is another 13px square, inset 5px from the top and the left. In
		// right-to-left pages the left offset is reset to auto and the 5px moves to the right.
		sheet.append("div.listArrowBox").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    top:5px;").append("\n");
		sheet.append("    left:5px;").append("\n");
		sheet.append("    width:13px;").append("\n");
		sheet.append("    height:13px;").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/carousel/disclosure_box_ena.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.listArrowBox").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left: auto;").append("\n");
		sheet.append("    right:5px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div:hover.listHeader div.listArrowBox").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/carousel/disclosure_box_ovr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div:active.listHeader div.listArrowBox").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/carousel/disclosure_box_dwn.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		// When the header is expanded the arrow turns 90°, written as three transform forms plus a
		// BasicImage filter whose rotation=1 is one quarter turn. In right-to-left pages a
		// collapsed arrow turns 180° (rotation=2), so it points the other way.
		sheet.append("div.listHeader.expanded div.listArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    -webkit-transform:rotate(90deg);").append("\n");
		sheet.append("    -moz-transform:rotate(90deg);").append("\n");
		sheet.append("    transform:rotate(90deg);").append("\n");
		sheet.append("    filter: progid:DXImageTransform.Microsoft.BasicImage(rotation=1);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.listHeader.collapsed div.listArrow").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    -webkit-transform:rotate(180deg);").append("\n");
		sheet.append("    -moz-transform:rotate(180deg);").append("\n");
		sheet.append("    transform:rotate(180deg);").append("\n");
		sheet.append("    filter: progid:DXImageTransform.Microsoft.BasicImage(rotation=2);    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Header text starts 23px in: the arrow box's 5px inset plus its 13px width makes 18, plus
		// a 5px gap. In right-to-left pages the same 23px is measured from the right.
		sheet.append("div.listHeaderTextPositionHelper").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;  ").append("\n");
		sheet.append("    line-height:24px;").append("\n");
		sheet.append("    left:23px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("html[dir=\"rtl\"] div.listHeaderTextPositionHelper").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left: 0px;").append("\n");
		sheet.append("    right: 23px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Header text has a 24px line height, equal to the header's minimum height, so a single
		// line fills the header vertically. nowrap keeps it to one line.
		sheet.append("span.listHeaderText").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    text-color:#333333;").append("\n");
		sheet.append("    color:#333333;").append("\n");
		sheet.append("    /* font-family:Tahoma,Verdana,Helvetica,sans-serif;*/").append("\n");
		sheet.append("    font-size:12px;").append("\n");
		sheet.append("    font-weight:bold;").append("\n");
		sheet.append("    text-decoration:none;").append("\n");
		sheet.append("    white-space:nowrap ;").append("\n");
		sheet.append("    line-height:24px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Sizer spans share the header text's font size, line height and nowrap setting. Text
		// placed in one therefore takes the same width and height it would take in the header.
		sheet.append("span.listHeaderTextSizer").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    font-family: Arial, Helvetica, sans-serif;").append("\n");
		sheet.append("    font-size: 12px;").append("\n");
		sheet.append("    line-height: 24px;").append("\n");
		sheet.append("    text-decoration: none;").append("\n");
		sheet.append("    white-space: nowrap;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// List items span the full width, are absolutely placed and are at least 32px tall, the
		// same as the icon cell's height.
		sheet.append("div.listItem").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    width:100%;").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    min-height:32px;").append("\n");
		sheet.append("    cursor:pointer;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div:hover.listItem").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background:#d4d9e0;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The icon cell is fixed at 32px wide. Its text alignment comes from a second td.listIcon
		// block below, and both blocks apply.
		sheet.append("td.listIcon").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    width:32px;").append("\n");
		sheet.append("    max-width:32px;").append("\n");
		sheet.append("    min-height:32px;").append("\n");
		sheet.append("    height:32px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		// Fixed table layout takes column widths from these rules rather than from the content, so
		// long text cannot push the 32px icon column wider.
		sheet.append("table.listItem").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    width:100%;").append("\n");
		sheet.append("    border:0px;").append("\n");
		sheet.append("    border-collapse:collapse;").append("\n");
		sheet.append("    table-layout: fixed;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("td.listIcon").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    text-align:center;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("table.listItem td").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    vertical-align:middle;").append("\n");
		sheet.append("    padding:0px;  ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Icons are 20px squares with a 1px white outset border, 22px in total inside the 32px
		// cell. The unprefixed box-shadow is smaller than the prefixed forms.
		sheet.append("td.listIcon img").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    height:20px;").append("\n");
		sheet.append("    width:20px;").append("\n");
		sheet.append("    /* border:1px solid #0AB2EE; */").append("\n");
		sheet.append("    border:1px solid #ffffff;").append("\n");
		sheet.append("    -moz-border-radius: 3px;").append("\n");
		sheet.append("    border-radius: 3px;").append("\n");
		sheet.append("    border-style: outset;").append("\n");
		sheet.append("    -moz-box-shadow: 3px 3px 4px black;").append("\n");
		sheet.append("    -webkit-box-shadow: 3px 3px 4px black;").append("\n");
		sheet.append("    box-shadow: 1px 1px 3px black;").append("\n");
		sheet.append("    background:#dedede;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// List text is held to 156px, which with the 32px icon column adds up to 188px, the side
		// carousel's width. The run of white-space declarations relies on the cascade: a browser
		// ignores values it does not recognise, so the last one it accepts is the one in force.
		sheet.append("td.listText, div.listTextSpacer>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    width:156px;").append("\n");
		sheet.append("    min-width:156px;").append("\n");
		sheet.append("    max-width:156px;").append("\n");
		sheet.append("    text-align:left;").append("\n");
		sheet.append("\n");
		sheet.append("    /* The following lines provide best effort for cross-browser wrapping of ").append("\n");
		sheet.append("        longstringswithnospacesanywhere.  Including browsers not currently ").append("\n");
		sheet.append("        supported just in case they become supported in the future so the ").append("\n");
		sheet.append("        syntax doesn't have to be re-researched.  */").append("\n");
		sheet.append("    white-space: pre;           /* CSS 2.0 */").append("\n");
		sheet.append("    white-space: pre-wrap;      /* CSS 2.1 */").append("\n");
		sheet.append("    white-space: pre-line;      /* CSS 3.0 */").append("\n");
		sheet.append("    white-space: -pre-wrap;     /* Opera 4-6 */").append("\n");
		sheet.append("    white-space: -o-pre-wrap;   /* Opera 7 */").append("\n");
		sheet.append("    white-space: -moz-pre-wrap; /* Mozilla */").append("\n");
		sheet.append("    white-space: -hp-pre-wrap;  /* HP Printers */").append("\n");
		sheet.append("    word-wrap: break-word;      /* IE 5+ */").append("\n");
		sheet.append("    -ms-word-wrap : break-word; /* IE 8+ (preferred over word-wrap) */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Right-to-left pages right-align list text.
		sheet.append("html[dir=\"rtl\"] td.listText").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    text-align:right;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The outer list content box clips its content and is relatively positioned. The
		// absolutely placed inner box, pinned to both sides, is therefore laid out inside it.
		sheet.append("div.listContentOuter").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position: relative;").append("\n");
		sheet.append("    border: 0px solid #008800;").append("\n");
		sheet.append("    overflow:hidden;").append("\n");
		sheet.append("    background-position: top;").append("\n");
		sheet.append("    background-repeat: repeat-x;").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/carousel/accordian_section_body_bg.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div.listContentInner").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    border: 0px solid #880000;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("    overflow:hidden;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		sheet.append("div.listItem[active=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-color: #bcc1c7;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A dragged list item gets 2px top and bottom borders with −2px top and bottom margins.
		// The negative margins cancel the added border width, so the item's neighbours do not move
		// when this state is switched on.
		sheet.append("div.listItem[moveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-top:-2px;").append("\n");
		sheet.append("    margin-bottom:-2px;").append("\n");
		sheet.append("    border-top-width: 2px;").append("\n");
		sheet.append("    border-bottom-width: 2px;").append("\n");
		sheet.append("    border-right-width: 0px;").append("\n");
		sheet.append("    border-left-width: 0px;").append("\n");
		sheet.append("    border-style: solid;").append("\n");
		sheet.append("    border-color: #ff0000;").append("\n");
		sheet.append("    z-index:2000;").append("\n");
		sheet.append("    opacity:0.5;").append("\n");
		sheet.append("    filter:alpha(opacity=50);   ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A list that accepts a drop gets green borders, a grey background and 50% opacity. A list
		// item in that state uses the same −2px margin approach as the moveable item to keep its
		// place.
		sheet.append("div.caroList[activatefordrop=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    cursor:move;").append("\n");
		sheet.append("    border-top-width: 2px;").append("\n");
		sheet.append("    border-bottom-width: 2px;").append("\n");
		sheet.append("    border-right-width: 0px;").append("\n");
		sheet.append("    border-left-width: 0px;").append("\n");
		sheet.append("    border-style: solid;").append("\n");
		sheet.append("    border-color: #66ff66;").append("\n");
		sheet.append("    background-color: #bcc1c7;").append("\n");
		sheet.append("    z-index:2000;").append("\n");
		sheet.append("    opacity:0.5;").append("\n");
		sheet.append("    filter:alpha(opacity=50);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.listItem[activatefordrop=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-top:-2px;").append("\n");
		sheet.append("    margin-bottom:-2px;").append("\n");
		sheet.append("    border-top-width: 2px;").append("\n");
		sheet.append("    border-bottom-width: 2px;").append("\n");
		sheet.append("    border-right-width: 0px;").append("\n");
		sheet.append("    border-left-width: 0px;").append("\n");
		sheet.append("    border-style: solid;").append("\n");
		sheet.append("    border-color: #66ff66;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A dragged tile is 50% opaque, sits above its neighbours and has a red graphic border. A
		// drop target tile gets a grey background and a green graphic border.
		sheet.append("div.caroTile[moveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    z-Index:2000;").append("\n");
		sheet.append("    opacity:0.5;").append("\n");
		sheet.append("    filter:alpha(opacity=50);       ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTile[activatefordrop=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-color: #bcc1c7;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTile[activatefordrop=true] div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("     border-color:#66ff66;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTile[moveable=true] div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-color:#ff0000;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Immoveable list items and tiles get black borders and a not-allowed cursor. The list
		// item version keeps the −2px margins so its layout does not shift.
		sheet.append("div.listItem[immoveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-top:-2px;").append("\n");
		sheet.append("    margin-bottom:-2px;").append("\n");
		sheet.append("    border-top-width: 2px;").append("\n");
		sheet.append("    border-bottom-width: 2px;").append("\n");
		sheet.append("    border-right-width: 0px;").append("\n");
		sheet.append("    border-left-width: 0px;").append("\n");
		sheet.append("    border-style: solid;").append("\n");
		sheet.append("    border-color: #000000;").append("\n");
		sheet.append("    cursor:not-allowed;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTile[immoveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    cursor:not-allowed;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTile[immoveable=true] div.caroTileMainGraphic").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-color:#000000;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The placeholder has large, centred white text with a shadow, but its opacity is 0, so it
		// takes up its space without being seen.
		sheet.append("div.ccPlaceholder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    line-height:100px;").append("\n");
		sheet.append("    color: #ffffff;").append("\n");
		sheet.append("    font-family:Arial,Helvetica,Sans;").append("\n");
		sheet.append("    font-size: 48pt;").append("\n");
		sheet.append("    left: 0px;").append("\n");
		sheet.append("    right: 0px;").append("\n");
		sheet.append("    text-align:center;    ").append("\n");
		sheet.append("\n");
		sheet.append("    -moz-text-shadow: 3px 3px 4px #000;").append("\n");
		sheet.append("    -webkit-text-shadow: 3px 3px 4px #000;").append("\n");
		sheet.append("    text-shadow: 3px 3px 4px #000;    ").append("\n");
		sheet.append("    filter: progid:DXImageTransform.Microsoft.Shadow(Strength=3, Direction=135, Color='#111111');").append("\n");
		sheet.append("\n");
		sheet.append("    opacity:0;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The tab bar is a 1000px-wide, 19px strip at opacity 0. The 19px matches the tab height
		// and the line height of each tab piece. In right-to-left pages it is anchored to the
		// right instead of the left.
		sheet.append("div#caroTabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  margin:0px;").append("\n");
		sheet.append("  width:1000px;").append("\n");
		sheet.append("  height:19px;  ").append("\n");
		sheet.append("  line-height:19px;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("  opacity:0;").append("\n");
		sheet.append("  filter:alpha(opacity=0);   ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("html[dir=\"rtl\"] div#caroTabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  left: auto;").append("\n");
		sheet.append("  right: 0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A top carousel's tab bar sits at the strip's height, 106, 67, 119 or 78px, just below
		// the tiles. When both attributes are present, the rule naming both is the most specific
		// and wins. A bottom carousel's bar sits 19px above the strip, which is its own height.
		sheet.append("div.caroTop div#caroTabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  top:106px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"small\"].caroTop div#caroTabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  top:67px;").append("\n");
		sheet.append("}").append("\n").append("\n");
		sheet.append("div[whichCaption=\"label_two_rows\"].caroTop div#caroTabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  top:119px; /* 106 + 13 */").append("\n");
		sheet.append("}").append("\n").append("\n");
		sheet.append("div[tilesize=\"small\"][whichCaption=\"label_two_rows\"].caroTop div#caroTabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  top: 78px; /* 67 + 11 */").append("\n");
		sheet.append("}").append("\n").append("\n");
		sheet.append("div.caroBottom div#caroTabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  top:-19px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Each tab is absolutely placed and 19px high, with light bold text that does not wrap.
		sheet.append("div.caroTab").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  cursor:pointer;").append("\n");
		sheet.append("\n");
		sheet.append("  color: #E9F6FE;").append("\n");
		sheet.append("  font-weight: bold;").append("\n");
		sheet.append("  line-height: 19px;").append("\n");
		sheet.append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  display:block;").append("\n");
		sheet.append("  height:19px;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  white-space: nowrap;").append("\n");
		sheet.append("  overflow: visible;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		// Tab drag states follow the tile and list ones: half opacity with a move cursor while
		// dragged, and a not-allowed cursor when immoveable.
		sheet.append("div.caroTab[moveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append(" cursor:move;").append("\n");
		sheet.append(" z-index:99;").append("\n");
		sheet.append(" opacity:0.5;").append("\n");
		sheet.append(" filter:alpha(opacity=50);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTab[immoveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append(" cursor:not-allowed;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Side carousels show no tabs or tab bar.
		sheet.append("div.caroLeft div.caroTab,div.caroRight div.caroTab,div.caroLeft div.caroTabBar,div.caroRight div.caroTabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  display:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Stealthed elements and their child divs become fully transparent but keep their layout.
		// Tabs inside them and a stealthed tab bar are forced to display: block, so they are still
		// laid out while invisible.
		sheet.append("div.stealthed, div.stealthed div").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    opacity: 0;").append("\n");
		sheet.append("    filter: alpha(opacity=0);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.stealthed div.caroTab, div.caroTabBar.stealthed").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display: block;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The caption spacer is hidden, absolutely placed and 500 by 50. It shares the caption
		// font rules below, so any text in it is laid out like a tile caption.
		sheet.append("div.captionSpacer").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("    position: absolute;").append("\n");
		sheet.append("    width: 500px;").append("\n");
		sheet.append("    height: 50px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The list text spacer is hidden and has the same 156px width and wrapping rules as list
		// text, so text placed in it wraps where it would in the list.
		sheet.append("div.listTextSpacer").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("    width:156px;").append("\n");
		sheet.append("    min-width:156px;").append("\n");
		sheet.append("    max-width:156px;    ").append("\n");
		sheet.append("    height:96px;").append("\n");
		sheet.append("    white-space: pre;           /* CSS 2.0 */").append("\n");
		sheet.append("    white-space: pre-wrap;      /* CSS 2.1 */").append("\n");
		sheet.append("    white-space: pre-line;      /* CSS 3.0 */").append("\n");
		sheet.append("    white-space: -pre-wrap;     /* Opera 4-6 */").append("\n");
		sheet.append("    white-space: -o-pre-wrap;   /* Opera 7 */").append("\n");
		sheet.append("    white-space: -moz-pre-wrap; /* Mozilla */").append("\n");
		sheet.append("    white-space: -hp-pre-wrap;  /* HP Printers */").append("\n");
		sheet.append("    word-wrap: break-word;      /* IE 5+ */").append("\n");
		sheet.append("    -ms-word-wrap : break-word; /* IE 8+ (preferred over word-wrap) */").append("\n");
		sheet.append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Captions are 8pt, bold and light grey, with the same chain of wrapping declarations as
		// list text. Small tiles drop them to 7pt in the rule that follows.
		sheet.append("div.caroTileCaption div, div.captionSpacer>span, div.captionSpacer").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    font-size: 8pt;").append("\n");
		sheet.append("    font-weight:bold;").append("\n");
		sheet.append("    color:#eeeeee;").append("\n");
		sheet.append("\n");
		sheet.append("    margin-top: 1px;").append("\n");
		sheet.append("    /* The following lines provide best effort for cross-browser wrapping of ").append("\n");
		sheet.append("        longstringswithnospacesanywhere.  Including browsers not currently ").append("\n");
		sheet.append("        supported just in case they become supported in the future so the ").append("\n");
		sheet.append("        syntax doesn't have to be re-researched.  */").append("\n");
		sheet.append("    white-space: pre;           /* CSS 2.0 */").append("\n");
		sheet.append("    white-space: pre-wrap;      /* CSS 2.1 */").append("\n");
		sheet.append("    white-space: pre-line;      /* CSS 3.0 */").append("\n");
		sheet.append("    white-space: -pre-wrap;     /* Opera 4-6 */").append("\n");
		sheet.append("    white-space: -o-pre-wrap;   /* Opera 7 */").append("\n");
		sheet.append("    white-space: -moz-pre-wrap; /* Mozilla */").append("\n");
		sheet.append("    white-space: -hp-pre-wrap;  /* HP Printers */").append("\n");
		sheet.append("    word-wrap: break-word;      /* IE 5+ */").append("\n");
		sheet.append("    -ms-word-wrap : break-word; /* IE 8+ (preferred over word-wrap) */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"small\"] div.caroTileCaption div, div[tilesize=\"small\"] div.captionSpacer>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    font-size: 7pt;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Caption text is centred with a dark shadow, written in prefixed, unprefixed and filter
		// forms.
		sheet.append("div.caroTileCaption div").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  width:100%").append("\n");
		sheet.append("  -moz-text-shadow: 3px 3px 4px black;").append("\n");
		sheet.append("  -webkit-text-shadow: 3px 3px 4px black;").append("\n");
		sheet.append("  text-shadow: 3px 3px 4px #101010;").append("\n");
		sheet.append("  text-align: center;").append("\n");
		sheet.append("  filter: progid:DXImageTransform.Microsoft.Shadow(Strength=3, Direction=135, Color='#111111');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Captions keep a 4px margin on the right, or 2px for small tiles. In right-to-left pages
		// the margin moves to the left and the right margin is reset to auto.
		sheet.append("div.caroTileCaption").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-right: 4px;").append("\n");
		sheet.append("}").append("\n").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTileCaption").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-right: auto;").append("\n");
		sheet.append("    margin-left: 4px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"small\"] div.caroTileCaption").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-right: 2px;").append("\n");
		sheet.append("}").append("\n").append("\n");
		sheet.append("html[dir=\"rtl\"] div[tilesize=\"small\"] div.caroTileCaption").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-right: auto;").append("\n");
		sheet.append("    margin-left: 2px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// All four caption kinds start hidden, and the carousel's whichCaption attribute shows one
		// of them. For whichCaption="formID" only formIDCaptionDiv is displayed. The show rules
		// include the #carousel id, so they outrank this hide rule regardless of order.
		sheet.append("div.labelCaptionDiv, div.appIDCaptionDiv, div.formIDCaptionDiv, div.labelTwoRowsCaptionDiv").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#carousel[whichCaption=\"appID\"] div.appIDCaptionDiv").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display: block;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#carousel[whichCaption=\"formID\"] div.formIDCaptionDiv").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display: block;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#carousel[whichCaption=\"label\"] div.labelCaptionDiv").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display: block;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#carousel[whichCaption=\"label_two_rows\"] div.labelTwoRowsCaptionDiv").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display: block;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.showHideCaroTabs").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    padding-left: 0px;").append("\n");
		sheet.append("    padding-right:0px;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The show-hide toggle shows a 14px icon that points left while tabs are shown, and right
		// when the tab bar's expanded attribute is "false". Each state has its own hover and
		// pressed images, and right-to-left pages swap left and right throughout.
		sheet.append("div#showHideCaroTabs>div.caroTabM>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:inline-block;").append("\n");
		sheet.append("    width:14px;").append("\n");
		sheet.append("    height:14px;").append("\n");
		sheet.append("    margin-top:3px;").append("\n");
		sheet.append("    background-repeat: no-repeat;").append("\n");
		sheet.append("    background-position: center;").append("\n");
		sheet.append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_left.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div#showHideCaroTabs>div.caroTabM>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_right.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div:hover#showHideCaroTabs>div>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_left_hover.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div:hover#showHideCaroTabs>div>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_right_hover.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div:active#showHideCaroTabs>div>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_left_mousedown.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div:active#showHideCaroTabs>div>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_right_mousedown.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#caroTabBar[expanded=\"false\"]>div#showHideCaroTabs>div.caroTabM>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_right.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div#caroTabBar[expanded=\"false\"]>div#showHideCaroTabs>div.caroTabM>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_left.png\"/>');").append("\n");
		sheet.append("}   ").append("\n");
		sheet.append("\n");
		sheet.append("div#caroTabBar[expanded=\"false\"]>div:hover#showHideCaroTabs>div>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_right_hover.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div#caroTabBar[expanded=\"false\"]>div:hover#showHideCaroTabs>div>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_left_hover.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#caroTabBar[expanded=\"false\"]>div:active#showHideCaroTabs>div>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_right_mousedown.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div#caroTabBar[expanded=\"false\"]>div:active#showHideCaroTabs>div>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/showHideTabs_left_mousedown.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Pan controls are hidden until marked necessary="true", and are then shown above the
		// tiles at z-index 999.
		sheet.append("a.panControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("    cursor:pointer;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.panControl[necessary=\"true\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:block;").append("\n");
		sheet.append("    z-index: 999;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The up and down arrows are 38 by 15 and sit 75px from the left, which centres them in
		// the 188px side carousel: 75 + 38 / 2 = 94 = 188 / 2. Each arrow has an inactive image
		// and an active image shown on hover.
		sheet.append("a.panControl.up").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/arrows_up_inactive.png\"/>');").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.panControl.down").append("\n");
		sheet.append("{    ").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/arrows_dn_inactive.png\"/>');").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:hover.panControl.up").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/arrows_up_active.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:hover.panControl.down").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/arrows_dn_active.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.panControl.up,a.panControl.down").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left:75px;").append("\n");
		sheet.append("    width:38px;").append("\n");
		sheet.append("    height:15px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The left and right arrows are 15 by 38, raised 11px from the bottom with small tiles and
		// 31px with large ones.
		sheet.append("a.panControl.left,a.panControl.right").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    width:15px;").append("\n");
		sheet.append("    height:38px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"small\"] a.panControl.left, div[tilesize=\"small\"] a.panControl.right").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom: 11px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div[tilesize=\"large\"] a.panControl.left, div[tilesize=\"large\"] a.panControl.right").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    bottom: 31px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.panControl.left").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/arrows_lt_inactive.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.panControl.right").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/arrows_rt_inactive.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:hover.panControl.left").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/arrows_lt_active.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:hover.panControl.right").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/arrows_rt_active.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Folder and refresh controls are 12px inline squares, each with its own image. The back
		// control also keeps 8px of space on its right.
		sheet.append("a.recentReportsRefreshControl, a.closeFolderControl, a.backFolderControl, a.refreshWatchlistControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:inline-block;").append("\n");
		sheet.append("    width:12px;").append("\n");
		sheet.append("    height:12px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.recentReportsRefreshControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/refresh_sm_ena.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.refreshWatchlistControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/refresh_wl_ena.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.closeFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/close_enabled.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a.backFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/back_arrow_ena.png\"/>');").append("\n");
		sheet.append("    margin-right: 8px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A disabled back control is hidden with display: none. The same declaration is repeated
		// in its hover and pressed rules below, so those states do not show it again.
		sheet.append("a.backFolderControl[ctlDisabled=\"true\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/back_arrow_dis.png\"/>');").append("\n");
		sheet.append("    display: none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Inside a list header, the refresh and close controls are placed 6px from the right and
		// 6px from the top. With the header's 24px line height and a 12px control, (24 − 12) / 2 =
		// 6 centres the control vertically. In right-to-left pages the 6px moves to the left side.
		sheet.append("div.listHeaderTextPositionHelper>a.recentReportsRefreshControl, div.listHeaderTextPositionHelper>a.closeFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:block;").append("\n");
		sheet.append("    position: absolute;").append("\n");
		sheet.append("    right: 6px;").append("\n");
		sheet.append("    top: 6px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.listHeaderTextPositionHelper>a.recentReportsRefreshControl, html[dir=\"rtl\"] div.listHeaderTextPositionHelper>a.closeFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    right:auto;").append("\n");
		sheet.append("    left: 6px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:hover.recentReportsRefreshControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/refresh_sm_ovr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:hover.refreshWatchlistControl, a:active.refreshWatchlistControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/refresh_wl_mo.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// While pressed, the watchlist refresh control shifts 1px right and 1px down, giving a
		// pressed look.
		sheet.append("a:active.refreshWatchlistControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:relative;").append("\n");
		sheet.append("    left:1px;").append("\n");
		sheet.append("    top:1px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// An update attribute on any ancestor selects the watchlist refresh icon. In-progress and
		// pending updates each get their own image, and failed and interrupted updates share one
		// image.
		sheet.append("[update=\"inProgress\"] a.refreshWatchlistControl ").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/refresh_wl_updating.gif\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("[update=\"pending\"] a.refreshWatchlistControl ").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/watchlist_pending_update.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("[update=\"failed\"] a.refreshWatchlistControl, [update=\"interrupted\"] a.refreshWatchlistControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/watchlist_update_failed.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:hover.closeFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/close_mouseover.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The back control's hover and pressed images apply only inside the active tab.
		sheet.append("div.caroTab[active=\"true\"] a:hover.backFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/back_arrow_ovr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:hover.backFolderControl[ctlDisabled=\"true\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/back_arrow_dis.png\"/>');").append("\n");
		sheet.append("    display: none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:active.recentReportsRefreshControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/refresh_sm_dwn.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:active.closeFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/close_mousedown.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTab[active=\"true\"] a:active.backFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/back_arrow_dwn.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("a:active.backFolderControl[ctlDisabled=\"true\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/carousel/back_arrow_dis.png\"/>');").append("\n");
		sheet.append("    display: none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The detail pane is a 220 by 120 box, hidden by default, with 12px corners, a shadow and
		// a centred background image. sizing="small" makes it 190 by 92. Its glare cover fills it
		// on all sides.
		sheet.append("div.caroDetailPane").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    width:220px;").append("\n");
		sheet.append("    height:120px;").append("\n");
		sheet.append("    border-radius:12px;").append("\n");
		sheet.append("    -webkit-border-radius:12px;").append("\n");
		sheet.append("    -moz-border-radius:12px;").append("\n");
		sheet.append("    border:1px solid #000000;").append("\n");
		sheet.append("    background-color:#dedede;").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    display: none;").append("\n");
		sheet.append("    padding:4px;").append("\n");
		sheet.append("\n");
		sheet.append("     z-index:2;").append("\n");
		sheet.append("\n");
		sheet.append("    -moz-box-shadow: 3px 3px 4px #111111;").append("\n");
		sheet.append("    -webkit-box-shadow: 3px 3px 4px #111111;").append("\n");
		sheet.append("    box-shadow: 3px 3px 4px #111111;    ").append("\n");
		sheet.append("    -ms-filter: \"progid:DXImageTransform.Microsoft.Shadow(Strength=4, Direction=135, Color='#000000')\";").append("\n");
		sheet.append("    filter: progid:DXImageTransform.Microsoft.Shadow(Strength=4, Direction=135, Color='#000000');").append("\n");
		sheet.append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/carousel/caro_detail_background.png\"/>');").append("\n");
		sheet.append("    background-position: center;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroDetailPane[sizing=\"small\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    width:190px;").append("\n");
		sheet.append("    height:92px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroDetailPane>div.glareCover").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    bottom:0px;").append("\n");
		sheet.append("    right:0px;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroDetailPane>div.detailText>p").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-top:0px;").append("\n");
		sheet.append("    margin-bottom:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// text-indent −18px combined with margin-left 18px starts the first line at the box edge
		// and indents each later line by 18px. In right-to-left pages the left margin is reset and
		// the 18px is applied on the right.
		sheet.append("div.caroDetailPane>div.detailText>p.detailItem").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    /* Hanging indent */").append("\n");
		sheet.append("    text-indent: -18px;").append("\n");
		sheet.append("    margin-left: 18px;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroDetailPane>div.detailText>p.detailItem").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-left: auto;    ").append("\n");
		sheet.append("    margin-right: 18px;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroDetailPane>div.detailText>p.tileTitle").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    text-align:center;").append("\n");
		sheet.append("    font-weight:bold;").append("\n");
		sheet.append("    margin-top:3px;").append("\n");
		sheet.append("    margin-bottom:6px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroDetailPane>div.detailText>p>label").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    font-weight:bold;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Lists in the detail pane have no vertical margins and 20px of padding on the left, which
		// moves to the right in right-to-left pages.
		sheet.append("div.caroDetailPane ul").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-top: 0px;").append("\n");
		sheet.append("    margin-bottom: 0px;").append("\n");
		sheet.append("    padding-left: 20px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroDetailPane ul").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    padding-left: auto;").append("\n");
		sheet.append("    padding-right: 20px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The outer panel is inset 5px left, 7px right, 2px top and 4px bottom, the same insets as
		// an expanded side carousel, with 7px rounded corners. Inside a left or right carousel,
		// its left or right inset drops to 0.
		sheet.append("div#outerRCUX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute; ").append("\n");
		sheet.append("    left:5px; ").append("\n");
		sheet.append("    right: 7px; ").append("\n");
		sheet.append("    top: 2px; ").append("\n");
		sheet.append("    bottom: 4px; ").append("\n");
		sheet.append("    border-radius: 7px; ").append("\n");
		sheet.append("    -moz-border-radius: 7px;").append("\n");
		sheet.append("    -webkit-border-radius: 7px;").append("\n");
		sheet.append("    background-image: url('<webgui:resourceUrl resourceUrl=\"images/bodybg.png\"/>'); ").append("\n");
		sheet.append("    background-position: center top;  ").append("\n");
		sheet.append("    background-repeat: repeat-x; ").append("\n");
		sheet.append("    background-color: #EBF1F5; ").append("\n");
        sheet.append("    overflow: auto;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Side carousels and the outer panel share one shadow, written in three forms.
		sheet.append("div#carousel.caroLeft,div#carousel.caroRight, div#outerRCUX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    box-shadow: 2px 2px 2px 2px #333333;").append("\n");
		sheet.append("    -moz-box-shadow: 2px 2px 2px 2px #333333;").append("\n");
		sheet.append("    -webkit-box-shadow: 2px 2px 2px 2px #333333;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroLeft div#outerRCUX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroRight div#outerRCUX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The inner panel sits 2px inside the outer one on every side and scrolls its own
		// overflow.
		sheet.append("div#innerRCUX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    position:absolute; ").append("\n");
		sheet.append("    left:2px; ").append("\n");
		sheet.append("    right: 2px; ").append("\n");
		sheet.append("    top: 2px; ").append("\n");
		sheet.append("    bottom: 2px;").append("\n");
        sheet.append("    overflow: auto;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		// Side carousels and their list holders round only the two corners on their outer edge, at
		// 7px like the outer panel. The top list header rounds the matching top corner, so its
		// background stays within that curve.
		sheet.append("div#carousel.caroLeft, div.caroLeft div#listContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-top-left-radius: 7px;").append("\n");
		sheet.append("    -moz-border-radius-topleft: 7px;").append("\n");
		sheet.append("    -webkit-border-top-left-radius: 7px;     ").append("\n");
		sheet.append("\n");
		sheet.append("    border-bottom-left-radius: 7px;").append("\n");
		sheet.append("    -moz-border-radius-bottomleft: 7px;").append("\n");
		sheet.append("    -webkit-border-bottom-left-radius: 7px;     ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#carousel.caroLeft div.listHeader[toplistitem=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-top-left-radius: 7px;").append("\n");
		sheet.append("    -moz-border-radius-topleft: 7px;").append("\n");
		sheet.append("    -webkit-border-top-left-radius: 7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#carousel.caroRight, div.caroRight div#listContentHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-top-right-radius: 7px;").append("\n");
		sheet.append("    -moz-border-radius-topright: 7px;").append("\n");
		sheet.append("    -webkit-border-top-right-radius: 7px;     ").append("\n");
		sheet.append("\n");
		sheet.append("    border-bottom-right-radius: 7px;").append("\n");
		sheet.append("    -moz-border-radius-bottomright: 7px;").append("\n");
		sheet.append("    -webkit-border-bottom-right-radius: 7px;     ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#carousel.caroRight div.listHeader[toplistitem=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    border-top-right-radius: 7px;").append("\n");
		sheet.append("    -moz-border-radius-topright: 7px;").append("\n");
		sheet.append("    -webkit-border-top-right-radius: 7px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Each tab is built from start, middle and end pieces: inline blocks 19px high with no top
		// spacing, so they line up in the 19px tab bar. The middle piece repeats its image and
		// never wraps, so it stretches with the label.
		sheet.append("div.caroTabL, div.caroTabM, div.caroTabR ").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:inline-block;").append("\n");
		sheet.append("    height:19px;").append("\n");
		sheet.append("    line-height:19px;").append("\n");
		sheet.append("    vertical-align:top;").append("\n");
		sheet.append("    margin-top:0px;").append("\n");
		sheet.append("    padding-top:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The start piece is 18px wide and the end piece 37px. Each has its own right-to-left
		// image and active-tab image.
		sheet.append("div.caroTabL").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_start_n.png\"/>');").append("\n");
		sheet.append("    width:18px;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTabL").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_start_n_rtl.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTabR").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_end_n.png\"/>');").append("\n");
		sheet.append("    width:37px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTabR").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_end_n_rtl.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTabM").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-repeat:repeat;").append("\n");
		sheet.append("    background-position: center;").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_mid_n.png\"/>');").append("\n");
		sheet.append("    white-space: nowrap;").append("\n");
		sheet.append("    overflow: visible;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTab[active=\"true\"] div.caroTabL").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_start_a.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTab[active=\"true\"] div.caroTabL").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_start_a_rtl.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTab[active=\"true\"] div.caroTabR").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_end_a.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTab[active=\"true\"] div.caroTabR").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_end_a_rtl.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTab[active=\"true\"] div.caroTabM").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_mid_a.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The active tab is raised to z-index 1 above its neighbours and uses dark text. Hovered
		// tabs take a light blue text colour.
		sheet.append("div.caroTab[active=\"true\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  z-index:1;").append("\n");
		sheet.append("  color:#00234C;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div:hover.caroTab").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    color:#78c3ff;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Controls inside a tab are pushed 4px down; with 12px controls in a 19px tab, this leaves
		// 3px below. The back control's 8px right margin repeats the one set earlier.
		sheet.append("div.caroTab a.recentReportsRefreshControl, div.caroTab a.closeFolderControl, div.caroTab a.backFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-top:4px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTab a.backFolderControl").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    margin-right:8px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Tabs of a top carousel, which sit below the strip, use the flipped images for every
		// piece and state. Bottom carousel tabs, placed 19px above the strip, keep the plain
		// images.
		sheet.append("div.caroTop div.caroTab div.caroTabL").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_start_n_flipped.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTop div.caroTab div.caroTabL").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_start_n_flipped_rtl.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop div.caroTab div.caroTabR").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_end_n_flipped.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTop div.caroTab div.caroTabR").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_end_n_flipped_rtl.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop div.caroTab div.caroTabM").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_mid_n_flipped.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop div.caroTab[active=\"true\"] div.caroTabL").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_start_a_flipped.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTop div.caroTab[active=\"true\"] div.caroTabL").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_start_a_flipped_rtl.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop div.caroTab[active=\"true\"] div.caroTabR").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_end_a_flipped.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("html[dir=\"rtl\"] div.caroTop div.caroTab[active=\"true\"] div.caroTabR").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_end_a_flipped_rtl.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.caroTop div.caroTab[active=\"true\"] div.caroTabM").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    background-image:url('<webgui:resourceUrl resourceUrl=\"images/tab_mid_a_flipped.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A debug panel, hidden by default, 200 by 400, with its own scroll bars.
		sheet.append(".debug {").append("\n");
		sheet.append("  display:none;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  left:205px;").append("\n");
		sheet.append("  top:105px;").append("\n");
		sheet.append("  height:400px;").append("\n");
		sheet.append("  width: 200px;").append("\n");
		sheet.append("  overflow:scroll;").append("\n");
		sheet.append("  z-Index:0;").append("\n");
		sheet.append("  background: #dddddd;").append("\n");
		sheet.append("  border:1px solid #000000;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The background pane fills its positioned parent and centres a single, non-repeating
		// background image.
		sheet.append("div.wcBgPane").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  border-width: 0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Page content starts 32px from the top of its parent and clips any overflow.
		sheet.append("div#wcPageContent").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  overflow:hidden;").append("\n");
		sheet.append("  top:32px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The X-suffixed id and class rules carry solid colours and nothing else. They match only
		// elements that use those exact names, not the unsuffixed ones.
		sheet.append("div#wcPageContentX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-color:Aqua;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Frames fill their holder and have no border.
		sheet.append("iframe.wcFrame").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  width:100%;").append("\n");
		sheet.append("  height:100%;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;  ").append("\n");
		sheet.append("  border:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("iframe.wcFrameX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-color:Blue;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The holder fills its parent and clips overflow. Its expanded attribute selects the
		// splitter images near the end of this block.
		sheet.append("div#wcHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  /*border:solid #0000ff; */").append("\n");
		sheet.append("  border-style:none;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  overflow:hidden;").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#wcHolderX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-color:Fuchsia;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The tab style: centred text, a grey left border, a repeating inactive image, and a 37px
		// height and line height. A later div.tab block sets top to 0 and z-index to 1. With the
		// same selector, the later top value replaces the 4px set here.
		sheet.append("div.tab").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  text-align:center;").append("\n");
		sheet.append("  vertical-align:middle;").append("\n");
		sheet.append("  border-top-style:none;").append("\n");
		sheet.append("  border-right-style:none;").append("\n");
		sheet.append("  border-bottom-style:none;").append("\n");
		sheet.append("  border-left-style:solid;").append("\n");
		sheet.append("  border-width:1px;").append("\n");
		sheet.append("  border-color:#C0C0C0;").append("\n");
		sheet.append("  background-image:url('<webgui:resourceUrl resourceUrl=\"images/welcome/tab-inactive.png\"/>');").append("\n");
		sheet.append("  background-repeat:repeat;").append("\n");
		sheet.append("  background-position: center;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  top:4px;").append("\n");
		sheet.append("  line-height: 37px;").append("\n");
		sheet.append("  height:37px;").append("\n");
		sheet.append("  margin:auto;").append("\n");
		sheet.append("  padding-left:8px;").append("\n");
		sheet.append("  padding-right:8px;").append("\n");
		sheet.append("  opacity:1.0;").append("\n");
		sheet.append("  filter:alpha(opacity=100);  ").append("\n");
		sheet.append("  color:#333333;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Tabs and the spans in the hidden fake tab share one font, and the spans are also made
		// bold.
		sheet.append("div.tab, div.fakeE1PageTab>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  font-weight:normal;").append("\n");
		sheet.append("  font-family: Tahoma,Verdana,Helvetica,sans-serif;  ").append("\n");
		sheet.append("  font-size:11px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.fakeE1PageTab>span").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  font-weight:bold; /* Compute based on max (bold) size */").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.fakeE1PageTab").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    left:0px;").append("\n");
		sheet.append("    right:0px;").append("\n");
		sheet.append("    top:0px;").append("\n");
		sheet.append("    height:auto;").append("\n");
		sheet.append("}").append("\n").append("\n");
		// The end caps are 4px wide and set 4px in from each side, so they end 8px from the edge.
		// That is where the tab container's left and right offsets of 8px begin.
		sheet.append("div.tab_left_end").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  background-image:url('<webgui:resourceUrl resourceUrl=\"images/welcome/left-end-tabbar.png\"/>');").append("\n");
		sheet.append("  left:4px;").append("\n");
		sheet.append("  top:4px;").append("\n");
		sheet.append("  background-repeat:no-repeat;").append("\n");
		sheet.append("  width:4px;").append("\n");
		sheet.append("  height:39px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.tab_right_end").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  background-image:url('<webgui:resourceUrl resourceUrl=\"images/welcome/right-end-tabbar.png\"/>');").append("\n");
		sheet.append("  right:4px;").append("\n");
		sheet.append("  top:4px;").append("\n");
		sheet.append("  background-repeat:no-repeat;").append("\n");
		sheet.append("  width:4px;").append("\n");
		sheet.append("  height:39px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.tab").append("\n");
		sheet.append("{").append("\n");
		sheet.append(" top:0;").append("\n");
		sheet.append(" z-index:1;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The first tab's close button is a 13px square in its top-right corner, stacked above the
		// tab at z-index 10, with its own hover image.
		sheet.append("div#tab0>div").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  z-index:10;").append("\n");
		sheet.append("  top:1px;").append("\n");
		sheet.append("  right:1px;").append("\n");
		sheet.append("  width:13px;").append("\n");
		sheet.append("  height:13px;").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center center;").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/close_ena.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#tab0>div:hover").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/close_ovr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The tab container is 37px high, 4px from the top, with grey top and bottom borders.
		sheet.append("div.tabContainer").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  background-image:url('<webgui:resourceUrl resourceUrl=\"images/welcome/tab-inactive.png\"/>');").append("\n");
		sheet.append("  background-repeat:repeat;").append("\n");
		sheet.append("  background-position: center;").append("\n");
		sheet.append("  left:8px;").append("\n");
		sheet.append("  right:8px;").append("\n");
		sheet.append("  height:37px;").append("\n");
		sheet.append("  align:center;").append("\n");
		sheet.append("  top:4px;").append("\n");
		sheet.append("  border-top-style:solid;").append("\n");
		sheet.append("  border-right-style:none;").append("\n");
		sheet.append("  border-bottom-style:solid;").append("\n");
		sheet.append("  border-left-style:none;").append("\n");
		sheet.append("  border-width:1px;").append("\n");
		sheet.append("  border-color:#C0C0C0;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The tab bar is 37px high, clips its content and shows a pointer cursor.
		sheet.append("div.tabBar").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  height:37px;").append("\n");
		sheet.append("  border-width:3px;").append("\n");
		sheet.append("  cursor:pointer;").append("\n");
		sheet.append("  overflow:hidden;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.tabBarX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-color:Fuchsia;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The tab view is 38px high, with grey left and right borders and z-index 999, and clips
		// anything wider than itself.
		sheet.append("div.tabView").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  overflow:hidden;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  border-width:1px;").append("\n");
		sheet.append("  border-color:#C0C0C0;").append("\n");
		sheet.append("  border-top-style:none;").append("\n");
		sheet.append("  border-right-style:solid;").append("\n");
		sheet.append("  border-bottom-style:none;").append("\n");
		sheet.append("  border-left-style:solid;  ").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  height:38px;").append("\n");
		sheet.append("  align:center;").append("\n");
		sheet.append("  z-index:999;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.tabViewX").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-color:Red;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Hovering swaps a tab's image. The active tab is bold, with a blue border, navy text and
		// the active image.
		sheet.append("div.tab:hover").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image:url('<webgui:resourceUrl resourceUrl=\"images/welcome/tab-inactive-hover.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.tab.activeTab").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  font-weight:bold;").append("\n");
		sheet.append("  border-color:#a5bede; ").append("\n");
		sheet.append("  color: #000080;").append("\n");
		sheet.append("  padding-left:8px;").append("\n");
		sheet.append("  padding-right:8px;").append("\n");
		sheet.append("  background-image:url('<webgui:resourceUrl resourceUrl=\"images/welcome/tab-active.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.end").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  border-right-style:solid;    ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Frame holders sit 13px from the top. The active holder is at left 0, while the wcRight
		// and wcLeft holders are placed one full width off to the right or left, so only the
		// active one is in view.
		sheet.append("div.wcFrameHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  top:13px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  border:none;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  width:100%;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The progress block fills its area. Selected by id, it also gets blue, bold 14px text
		// with a 49px line height.
		sheet.append("div.frameProgress").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  border:none;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  width:100%;").append("\n");
		sheet.append("  height:100%;").append("\n");
		sheet.append("  display:block;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#frameProgress").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  color: #779EC7;").append("\n");
		sheet.append("  font-size: 14px;").append("\n");
		sheet.append("  font-weight: bold;").append("\n");
		sheet.append("  line-height: 49px;").append("\n");
		sheet.append("  vertical-align: top;").append("\n");
		sheet.append("  font-family: Tahoma,Verdana,Helvetica,sans-serif;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.wcFrameHolder.wcActive").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  border-style:none;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.wcFrameHolder.wcRight").append("\n");
		sheet.append("{").append("\n");
		sheet.append("   left:100%;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.wcFrameHolder.wcLeft").append("\n");
		sheet.append("{").append("\n");
		sheet.append("   left:-100%;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.bgPane").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  border-width: 0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#holder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  border:solid #0000ff; ").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("  top:0;").append("\n");
		sheet.append("  left:0;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  right:0; ").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  overflow:hidden;").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Detail popups are 200 by 150, with a 1px border and 10px corners. The background and
		// content layers fill the popup with 9px corners, 10 minus the 1px border, so they fit
		// inside the curve.
		sheet.append("div.detail").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  z-index:100;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  border:solid #000000;").append("\n");
		sheet.append("  border-width:1px;").append("\n");
		sheet.append("  width:200px;").append("\n");
		sheet.append("  height:150px;").append("\n");
		sheet.append("  overflow:hidden;").append("\n");
		sheet.append("  -moz-border-radius:10px;").append("\n");
		sheet.append("  border-radius:10px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.detail_bg").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  background-color:#bbbbbb;").append("\n");
		sheet.append("  opacity:0.85;").append("\n");
		sheet.append("  filter:alpha(opacity=60);").append("\n");
		sheet.append("  -moz-border-radius:9px;").append("\n");
		sheet.append("  border-radius:9px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.detail_content").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  -moz-border-radius:9px;").append("\n");
		sheet.append("  border-radius:9px;").append("\n");
		sheet.append("  opacity:1.0;").append("\n");
		sheet.append("  filter:alpha(opacity=100);").append("\n");
		sheet.append("  font-family:Tahoma,Arial;").append("\n");
		sheet.append("  font-size:10pt;").append("\n");
		sheet.append("  text-align:left;").append("\n");
		sheet.append("  margin-left:3px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A generic cover at z-index 2 that fills its parent; the off class removes it.
		sheet.append(".eventEater").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  z-index:2;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  border:solid #000000;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append(".eventEater.off").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  display:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#pageContent").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  overflow:hidden;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Pan button holders are 22 by 37, matching the 37px tab height, at 40% opacity, and
		// become fully opaque on hover. The right and left variants pin them to either edge.
		sheet.append("div.panButtonHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  z-index:2;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  height:37px;").append("\n");
		sheet.append("  width:22px;").append("\n");
		sheet.append("  opacity:0.4;").append("\n");
		sheet.append("  filter:alpha(opacity=40);  ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButtonHolderRight").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButtonHolderLeft").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("\n");
		sheet.append("div:hover.panButtonHolder").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  opacity:1.0;").append("\n");
		sheet.append("  filter:alpha(opacity=100);  ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Pan buttons are placed 8px from the top. The small variant is defined later with the
		// same specificity, so it sets top back to 0 and makes the button 12 by 37 at 50% opacity.
		// Hovering the holder makes a small button fully opaque.
		sheet.append("div.panButton").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  top:8px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div:hover.panButtonHolder>div.panButtonSmall").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  opacity:1.0;").append("\n");
		sheet.append("  filter:alpha(opacity=100);  ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButtonSmall").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  width:12px;").append("\n");
		sheet.append("  height:37px;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  opacity:0.5;").append("\n");
		sheet.append("  cursor:pointer;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButtonTiny").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  width:8px;").append("\n");
		sheet.append("  height:8px;").append("\n");
		sheet.append("  top:6px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Enabled and disabled buttons differ only in border colour, and left and right buttons
		// sit 3px in from their side.
		sheet.append("div.panButtonEnabled").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  border-color:#1B3C65;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButtonDisabled").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  border-color:#404040;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButtonLeft").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  left:3px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButtonRight").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  right:3px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Images are chosen by the full combination of four classes: pan button, small, side and
		// state. The disabled left image is also dimmed to 30%.
		sheet.append("div.panButton.panButtonSmall.panButtonLeft.panButtonEnabled").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/shuttleleft_ena.png\"/>');").append("\n");
		sheet.append("  background-repeat: no-repeat;  ").append("\n");
		sheet.append("  background-position: center;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButton.panButtonSmall.panButtonLeft.panButtonDisabled").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/shuttleleft_dis.png\"/>');").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center;  ").append("\n");
		sheet.append("  opacity:0.3;").append("\n");
		sheet.append("  filter:alpha(opacity=30);  ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButton.panButtonSmall.panButtonRight.panButtonEnabled").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/shuttleright_ena.png\"/>');").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center;  ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.panButton.panButtonSmall.panButtonRight.panButtonDisabled").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/shuttleright_dis.png\"/>');").append("\n");
		sheet.append("  background-repeat: no-repeat;").append("\n");
		sheet.append("  background-position: center;  ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The tab detail box is 200 by 120 with 4px padding. Its content is 196 wide, which is 200
		// minus the content's own 2px padding on each side.
		sheet.append("div.tabdetail").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  width:200px;").append("\n");
		sheet.append("  height:120px;").append("\n");
		sheet.append("  border-radius:6px;").append("\n");
		sheet.append("  -webkit-border-radius:6px;").append("\n");
		sheet.append("  -moz-border-radius:6px;").append("\n");
		sheet.append("  border:1px solid #000000;").append("\n");
		sheet.append("  background-color:#dedede;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  display: block;").append("\n");
		sheet.append("  padding:4px;").append("\n");
		sheet.append("  z-index:2;").append("\n");
		sheet.append("  -moz-box-shadow: 3px 3px 4px #111111;").append("\n");
		sheet.append("  -webkit-box-shadow: 3px 3px 4px #111111;").append("\n");
		sheet.append("  box-shadow: 3px 3px 4px #111111;").append("\n");
		sheet.append("  -ms-filter: \"progid:DXImageTransform.Microsoft.Shadow(Strength=4, Direction=135, Color='#000000')\";").append("\n");
		sheet.append("  filter: progid:DXImageTransform.Microsoft.Shadow(Strength=4, Direction=135, Color='#000000');").append("\n");
		sheet.append("  background-image:url('<webgui:resourceUrl resourceUrl=\"images/carousel/caro_detail_background.png\"/>');").append("\n");
		sheet.append("  background-position: center;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.tabdetail_bg").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.tabdetail_content").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  z-index:3;").append("\n");
		sheet.append("  border-width:0px;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  -moz-border-radius:4px;").append("\n");
		sheet.append("  border-radius:4px;").append("\n");
		sheet.append("  opacity:0.85;").append("\n");
		sheet.append("  filter:alpha(opacity=85);").append("\n");
		sheet.append("  font-family: Tahoma,Verdana,Helvetica,sans-serif;").append("\n");
		sheet.append("  font-size:11px;").append("\n");
		sheet.append("  text-align:left;").append("\n");
		sheet.append("  padding:2px;").append("\n");
		sheet.append("  width:196px;").append("\n");
		sheet.append("  height:auto;").append("\n");
		sheet.append("  margin-top:0px;").append("\n");
		sheet.append("  margin-bottom:0px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Two blocks share the tabDebug id. The second sets position, size and colour but not
		// display, so the display: none from the first still hides it.
		sheet.append("div#tabDebug{").append("\n");
		sheet.append("    display:none;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div#tabDebug{").append("\n");
		sheet.append("    z-index:2000;").append("\n");
		sheet.append("    position:absolute;").append("\n");
		sheet.append("    background-color: #dedede;").append("\n");
		sheet.append("    border: 1px solid #000000;").append("\n");
		sheet.append("    width:400px;").append("\n");
		sheet.append("    height:200px;").append("\n");
		sheet.append("    overflow:scroll;").append("\n");
		sheet.append("    top:120px;").append("\n");
		sheet.append("    right:120px;").append("\n");
		sheet.append("    opacity:0.9;").append("\n");
		sheet.append("    filter:alpha(opacity=90);   ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// A dragged tab shows red side borders, half opacity and z-index 99.
		sheet.append("div.tab[moveable=true]").append("\n");
		sheet.append("{").append("\n");
		sheet.append(" z-index:99;").append("\n");
		sheet.append(" border-right-style:solid;").append("\n");
		sheet.append(" border-left-style:solid;").append("\n");
		sheet.append(" border-color:#FF0000;").append("\n");
		sheet.append(" opacity:0.5;").append("\n");
		sheet.append(" filter:alpha(opacity=50);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Default frames fill their positioned parent.
		sheet.append("iframe.defaultFrame").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  width:100%;").append("\n");
		sheet.append("  height:100%;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// The show-hide splitter is 23 by 7 at z-index 10. Its inner div shows one image normally
		// and another on hover, and switches to a second pair of images when the holder's expanded
		// attribute is "false".
		sheet.append("div.showHideChpTabs").append("\n");
		sheet.append("{").append("\n");
		sheet.append("   position:absolute;").append("\n");
		sheet.append("   padding-left: 0px;").append("\n");
		sheet.append("   padding-right:0px;").append("\n");
		sheet.append("   padding-top:0px;").append("\n");
		sheet.append("   padding-bottom:0px;").append("\n");
		sheet.append("   width:23px;").append("\n");
		sheet.append("   height:7px;").append("\n");
		sheet.append("   z-index:10;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("div.showHideChpTabs>div").append("\n");
		sheet.append("{").append("\n");
		sheet.append("   width:23px;").append("\n");
		sheet.append("   height:7px;").append("\n");
		sheet.append("   background-repeat: no-repeat;").append("\n");
		sheet.append("   background-position: center center;").append("\n");
		sheet.append("   background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/splittervc.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div.showHideChpTabs>div:hover").append("\n");
		sheet.append("{").append("\n");
		sheet.append("   background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/splittervc_ovr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div.showHideChpTabs>div:active").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/splittervc.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#wcHolder[expanded=\"false\"]>div.showHideChpTabs>div").append("\n");
		sheet.append("{").append("\n");
		sheet.append("   background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/splittervr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#wcHolder[expanded=\"false\"]>div.showHideChpTabs>div:hover").append("\n");
		sheet.append("{").append("\n");
		sheet.append("   background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/splittervr_ovr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		sheet.append("div#wcHolder[expanded=\"false\"]>div.showHideChpTabs>div:active").append("\n");
		sheet.append("{").append("\n");
		sheet.append("   background-image: url('<webgui:resourceUrl resourceUrl=\"images/welcome/splittervr.png\"/>');").append("\n");
		sheet.append("}").append("\n");
		// The mask frame's z-index of 80010 is above the full-page cover's 80000, so when both are
		// shown the mask is on top. Like that cover, it is fully transparent. hideGlobalMaskFrame
		// removes it.
		sheet.append(".showGlobalMaskFrame").append("\n");
		sheet.append("{").append("\n");
		sheet.append("  z-index:80010;").append("\n");
		sheet.append("  position:absolute;").append("\n");
		sheet.append("  top:0px;").append("\n");
		sheet.append("  left:0px;").append("\n");
		sheet.append("  right:0px;").append("\n");
		sheet.append("  bottom:0px;").append("\n");
		sheet.append("  background-color:#ffffff;").append("\n");
		sheet.append("  opacity:0.0;").append("\n");
		sheet.append("  filter:alpha(opacity=00);").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append(".hideGlobalMaskFrame {").append("\n");
		sheet.append("display:none;").append("\n");
		sheet.append("}").append("\n");
		
		
		// Grid cells get light bottom borders in both directions, while only the left-to-right
		// class gets left and right borders. Even rows are white and odd rows a pale blue-grey.
		sheet.append(".JSGridCell {").append("\n");
		sheet.append("border-right: 1px solid #D7D8DD;").append("\n");
		sheet.append("border-left: #FFFFFF 1px solid;").append("\n");
		sheet.append("}").append("\n");
		sheet.append(".JSGridCell, .JSGridCell_rtl {").append("\n");
		sheet.append("border-top: #F2F2F5 0px solid;").append("\n");
		sheet.append("border-bottom: 1px solid #E5E5E5;").append("\n");
		sheet.append("}").append("\n");
		sheet.append(".JSGridHeaderCell {").append("\n");
		sheet.append("border-right: #8c8e95 1px solid;").append("\n");
		sheet.append("border-left: #F9F9FB 1px solid;").append("\n");
		sheet.append("}").append("\n");
		sheet.append(".gridrowEven {").append("\n");
		sheet.append("background-color: #FFFFFF;").append("\n");
		sheet.append("}").append("\n");
		sheet.append(".gridrowOdd {").append("\n");
		sheet.append("background-color: #F7F8FB;").append("\n");
		sheet.append("}").append("\n");
		

		sheet.append("\n");
		// Watchlist headings and items are left-aligned, with 2px of padding on the right.
		sheet.append(".watchlistSectionHeading, .watchlistMenuItem").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    text-align: left;  ").append("\n");
		sheet.append("    padding-right: 2px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("html[dir=\"rtl\"].watchlistSectionHeading, html[dir=\"rtl\"].watchlistMenuItem").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    text-align:right;").append("\n");
		sheet.append("    padding-left:2px;").append("\n");
		sheet.append("}").append("\n");

		sheet.append("\n");
		// Section headings are 15px high, bold and underlined. An 8px divider separates sections.
		sheet.append(".watchlistSectionHeading").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    height:15px;").append("\n");
		sheet.append("    line-height:15px;").append("\n");
		sheet.append("    font-weight: bold;").append("\n");
		sheet.append("    text-decoration:underline;").append("\n");
		sheet.append("    padding-left: 2px; ").append("\n");
		sheet.append("    padding-top:2px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("html[dir=\"rtl\"].watchlistSectionHeading").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    padding-right:2px;").append("\n");
		sheet.append("}").append("\n");

		sheet.append("\n");
		sheet.append(".watchlistDividerBetweenSections").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    height:8px;").append("\n");
		sheet.append("}").append("\n");

		sheet.append("\n");
		// Menu items are 21px high with a matching line height, a pointer cursor and 6px of left
		// padding.
		sheet.append(".watchlistMenuItem ").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    height:21px;").append("\n");
		sheet.append("    line-height:21px;").append("\n");
		sheet.append("    cursor: pointer;").append("\n");
		sheet.append("    padding-left: 6px; ").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append("html[dir=\"rtl\"].watchlistMenuItem ").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    padding-right: 6px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		// Warn and critical items are bold, with their label nudged 1px to the left. Critical
		// items are also red.
		sheet.append(".watchlistMenuItem[alertLevel=\"warn\"], .watchlistMenuItem[alertLevel=\"critical\"] ").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    font-weight:bold;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append(".watchlistMenuItem[alertLevel=\"warn\"] .wlLabel, .watchlistMenuItem[alertLevel=\"critical\"] .wlLabel").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    /* Makes the bold text appear to line up better with regular text. */").append("\n");
		sheet.append("    margin-left:-1px;").append("\n");
		sheet.append("}").append("\n");
		sheet.append("\n");
		sheet.append(".watchlistMenuItem[alertLevel=\"critical\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    color:#cc0000;").append("\n");
		sheet.append("}").append("\n");

		sheet.append("\n");
		sheet.append("html[dir=\"rtl\"] .watchlistMenuItem {").append("\n");
		sheet.append("    text-align: right;").append("\n");
		sheet.append("}").append("\n");

		sheet.append("\n");
		// Hovered menu items turn light blue.
		sheet.append(":hover.watchlistMenuItem {").append("\n");
		sheet.append("    background-color: #C1E6FF;").append("\n");
		sheet.append("}").append("\n");

		sheet.append("\n");
		// The refresh control inside a menu item is lowered 2px and keeps 3px of space on its
		// right.
		sheet.append(".watchlistMenuItem .refreshWatchlistControl{").append("\n");
		sheet.append("    margin-right:3px;    ").append("\n");
		sheet.append("    vertical-align:-2px;    ").append("\n");
		sheet.append("}").append("\n");

		sheet.append("\n");
		// Failed and interrupted items return to normal weight, with no text decoration and a grey
		// colour. These rules have the same specificity as the alert-level rules and come later,
		// so an item that is both critical and failed shows grey and normal weight rather than red
		// and bold.
		sheet.append(".watchlistMenuItem[update=\"failed\"], .watchlistMenuItem[update=\"interrupted\"]").append("\n");
		sheet.append("{").append("\n");
		sheet.append("    font-weight: normal;").append("\n");
		sheet.append("    text-decoration: none;").append("\n");
		sheet.append("    color:#888888;").append("\n");
		sheet.append("}").append("\n");

		sheet.append("\n");
		// Inputs, selects and text areas in the watchlist content table have no left or right
		// margin.
		sheet.append("table#WLContentTable input, table#WLContentTable select, table#WLContentTable textarea {").append("\n");
		sheet.append("    margin-left: 0px;").append("\n");
		sheet.append("    margin-right: 0px;").append("\n");
		sheet.append("}").append("\n");
		// As in getPartOne, the same buffer is returned, and getStyleSheet relies only on the
		// appends.
		return sheet;
	}

// Builds a CSS override block, taking colours and font settings from a
// StyleSheetInfo object.

    public static StringBuffer getCPOverrides(StyleSheetInfo inSsi) {

        // build a string buffer of the style overrides
        StringBuffer sb = new StringBuffer(5000);

        // Unlike rule(), each value here is appended exactly as the getter returns it, with no
        // check for null or empty. The configured font size and family are applied to common text
        // and form elements so that these follow the settings.
        sb.append("table, tr, td, select, input, form, li, p, textarea {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("font-family: ").append(inSsi.getFontFamily()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        // Preformatted text keeps a monospace family but takes the main font size.
        sb.append("pre {");
        sb.append("\n");
        sb.append("font-family: monospace;");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        // These link rules repeat part one's link colours, adding the main font size and the
        // .wpsLink class. Because this block is appended after part one, these rules win wherever
        // both set the same property on the same selector.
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

        sb.append("a:hover, .wpsLink:hover {");
        sb.append("\n");
        sb.append("font-size: ").append(inSsi.getFontSizeMain()).append(";");
        sb.append("\n");
        sb.append("color: ").append(inSsi.getLinkHoverColorCode()).append("");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        // Portlet titles and their tool icon background use the first navigation level's colours,
        // the same pair as .nav1. The tool icon's right border takes the same colour as its
        // background.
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

        // Instruction text takes the main font size, font family and page text colour.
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

        // The selector list is built by joining string literals. Every class in it gets the main
        // font size and family.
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

        // Heading and icon label classes are forced to normal weight, with the page text colour
        // and the main font.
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

        // Place bar links are white in all three states, with 20px of right padding. These values
        // are fixed and do not come from the settings.
        sb.append(".wpsPlaceBarLink, .wpsPlaceBarLink:visited, .wpsPlaceBarLink:hover {");
        sb.append("\n");
        sb.append("padding: 0px 20px 0px 0px;");
        sb.append("\n");
        sb.append("color: white;");
        sb.append("\n");
        sb.append("}");
        sb.append("\n");

        // Edit fields have fixed black text on white. Darker top and left borders with lighter
        // bottom and right borders give a sunken edge.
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

        // Fallback button colours. Each getter's result is read with length(), so it must return a
        // string. An empty string keeps the fallback: getButtonColorCode() returning "" leaves the
        // background at #D4D0C8, while "#336699" replaces it.
        String strButtonTextColor = "#000000";
        String strButtonColor = "#D4D0C8";
        if (inSsi.getButtonTextColorCode().length() > 0) {
            strButtonTextColor = inSsi.getButtonTextColorCode();
        }
        if (inSsi.getButtonColorCode().length() > 0) {
            strButtonColor = inSsi.getButtonColorCode();
        }

        // disabled buttons: grey text, background blended halfway to the page background
        String strButtonTextColorDis = "#A9A9A9";
        // Fallback disabled background. Only a non-empty button colour triggers the computed
        // value. The page background colour is passed to getPercentColor as returned, with no
        // check of its own.
        String strButtonColorDis = "#EAE8E4";
        if (inSsi.getButtonColorCode().length() > 0) {
            strButtonColorDis = StyleSheetUtil.getPercentColor(inSsi.getPageBackgroundColorCode(), inSsi.getButtonColorCode(), 50);
        }

        // Normal buttons use the resolved colours with a 2px outset white border. The :active rule
        // below is identical except for an inset border, so only the edge changes while the button
        // is pressed.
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

        // Disabled buttons use the disabled text colour for both the text and a 1px border, over
        // the disabled background, and set no pointer cursor.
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

        // Task icon text backgrounds repeat the normal, pressed and disabled button styles, with
        // wider padding of 2px by 10px.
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

        // The dialog icon and its text are styled as two halves. The icon has no right border and
        // the text no left border, and their paddings leave those facing sides unpadded, so when
        // placed side by side they show no border between them.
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

        // Returns a buffer created by this call, which the caller can append wherever needed.
        // getStyleSheet copies it onto the end of the full sheet.
        return sb;
    }

}
