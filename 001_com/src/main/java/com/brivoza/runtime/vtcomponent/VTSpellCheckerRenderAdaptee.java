/*
 * Writes the HTML for a spell-check page to a PrintWriter, using the state held in a
 * SpellCheckerModel. render runs four steps in a fixed order. First come the page header and
 * script includes, then a script that builds the client-side SpellChecker object, then an
 * OK/Cancel toolbar, and last the form itself. Every element id and the client object's variable
 * name start with the namespace read once from OWVirtual, so the markup and the generated script
 * handlers refer to the same names. The model decides which buttons are disabled and which
 * sections are shown: the suggestion list, the doubled-word flag and whether the options are
 * hidden.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.base.webgui.WebMenuBar;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.SpellCheckOptions;
import com.brivoza.runtime.model.SpellCheckerModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebLabel;
import com.brivoza.webgui.WebSpacer;
import com.drarirex.e1.container.JspDispatcher;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletServiceUrl;
import com.wintertree.ssce.HTMLStringWordParser;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;
import oracle.proofreader.service.ProofReaderSession;

/**
 * Each instance is bound to one OWVirtual and one model when it is built, and it renders the page
 * from them each time render is called. The object keeps no other state between calls.
 */
public class VTSpellCheckerRenderAdaptee
{

    /**
     * Source of the namespace, the resource bundle, the resource URL builder, the execution mode,
     * the login environment and the user preferences that every render step reads.
     */
    private OWVirtual                 mOwVirtual;
    /**
     * Prefix for every generated element id and for the client object name. It is copied once in
     * the constructor, so a later change to the OWVirtual namespace is not picked up by this
     * instance.
     */
    private String                    mNamespace;
    /**
     * Supplies the highlighted content, the misspelled word, the problem text, the suggestions,
     * the doubled-word flag and the spell-check options shown on the form.
     */
    private SpellCheckerModel         mSpellCheckerModel;

    /**
     * Package-private, so instances are created from within this package. owVirtual must be
     * non-null, because getNamespace is called on it straight away.
     */
    VTSpellCheckerRenderAdaptee(OWVirtual owVirtual,
                                SpellCheckerModel model)
    {
        mOwVirtual = owVirtual;
        mNamespace = mOwVirtual.getNamespace();
        mSpellCheckerModel = model;
    }


    /**
     * The order of output matters. The header writes the script includes, including
     * /js/SpellChecker.js, ahead of the script that runs new SpellChecker. Then the toolbar and
     * form are written, and their onclick handlers call methods on that object by its namespaced
     * name.
     */
    public void render(MafletRequest request, PrintWriter printwriter)
    {
        insertPageHeader(request, printwriter);
        insertFormScript(request, printwriter);
        insertToolbar(request, printwriter);
        insertSpellCheckForm(request, printwriter);
    }


    /**
     * Builds the whole form in one StringBuffer, as a table of label, spacer and control rows, and
     * prints the buffer with a single call at the end. The noscript message is appended after the
     * table.
     */
    private void insertSpellCheckForm(MafletRequest request, PrintWriter printwriter)
    {
        // 10000 is only the starting capacity. The buffer grows if the form is longer.
        StringBuffer formStringBuffer = new StringBuffer(10000);
        GUIEnvironment env = GUIEnvironment.getInstance(request);
        WebSpacer spacer = new WebSpacer();

        // The scrolling container keeps the toolbar in step with the form through
        // FormDivScrollHandler.syncToolBar on every scroll. The attribute value is not quoted, so
        // it must stay free of spaces.
        formStringBuffer
                        .append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");

        // Touch platform
        if (mOwVirtual.getLoginEnvironment().getFormFactor().getPlatform() == 5)
        {
            // This code intercepts TouchEvent for scrolling the form div
            formStringBuffer
                            .append(" ontouchstart='FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        }

        // This closes the div start tag. It must come after the optional touch handlers so that
        // those attributes stay inside the tag.
        formStringBuffer
                        .append(" style=\"overflow:auto; height:100%; width:100%;\">\n");

        // The first empty row has no cells. The real rows follow, each with a label cell, a spacer
        // cell and a control cell.
        formStringBuffer
                        .append("\n\n<table summary=\"\" style=\"margin-left:20px;margin-top:20px\" width=\"80%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
        formStringBuffer.append("\n  <tr></tr>");
        formStringBuffer.append("\n  <tr>");

        formStringBuffer.append("\n     <td valign=\"top\">");

        // Label text comes from the bundle key SPELLCHECK_CONTENT, with "Content" as the default,
        // and gets a trailing colon from insertFieldLabel.
        insertFieldLabel(formStringBuffer, "SPELLCHECK_CONTENT", "Content", env);

        formStringBuffer.append("     </td>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("\n     <td>");

        // A fixed 600 by 150 pixel box that scrolls on overflow. The client script finds it by its
        // namespaced id "spellcontent".
        formStringBuffer
                        .append("<DIV class=textfield style=\"OVERFLOW: auto; WIDTH: 600px; HEIGHT: 150px;\" name=\"spellcontent\" id=\"");
        // The highlighted text goes through encodeCharacterEntities before it is placed inside the
        // pre element. The pre keeps the text's whitespace, and word-wrap breaks long words.
        formStringBuffer
                        .append(this.getNamespacedStr("spellcontent"))
                        .append("\"><pre style=\"word-wrap: break-word;\">")
                        .append(HTMLStringWordParser
                                        .encodeCharacterEntities(mSpellCheckerModel
                                                        .getHighlightedText()))
                        .append("</pre></DIV>");

        formStringBuffer.append("</td>");
        formStringBuffer.append("\n  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("\n  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td >");

        insertFieldLabel(formStringBuffer, "SPELLCHECK_PROBLEM", "Problem",
                        env);

        formStringBuffer.append("     </td>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("\n     <td align=\"left\">");
        // The misspelled word is entity-encoded and shown in bold red. The problem text is
        // appended as the model returns it. Both spans have namespaced ids so the script can
        // update them for the next word.
        formStringBuffer
                        .append("<font color=\"red\"><B><span id=\"")
                        .append(this.getNamespacedStr("misspelledword"))
                        .append("\">")
                        .append(HTMLStringWordParser
                                        .encodeCharacterEntities(mSpellCheckerModel
                                                        .getMisspelledWord()))
                        .append("</span></B></font>:&nbsp;<span id=\"")
                        .append(this.getNamespacedStr("problem"))
                        .append("\">")
                        .append(mSpellCheckerModel.getProblem())
                        .append("</span>");
        formStringBuffer.append("</td>");
        formStringBuffer.append("\n  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("\n  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td >");

        insertFieldLabel(formStringBuffer, "SPELLCHECK_REPLACE",
                        "Replace With", env);

        formStringBuffer.append("     </td>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("\n     <td nowrap>");

        // The first suggestion is encoded and used to prefill the replacement field. For example,
        // suggestions ["their", "there"] give the value "their". An empty list leaves the value as
        // "", and that later disables Change and Change All.
        List suggestionsList = mSpellCheckerModel.getSuggestions();
        String firstSuggestion = "";
        if (suggestionsList.size() > 0)
        {
            firstSuggestion = (String)suggestionsList.get(0);
            firstSuggestion = HTMLStringWordParser
                            .encodeCharacterEntities(firstSuggestion);
        }
        // The replacement input uses the same namespaced string for both name and id. The
        // suggestion list's onchange handler looks the input up by this id.
        String replaceNameID = getNamespacedStr("replace_with");

        // Hidden LABEL for accessibility
        insertLabelFor(formStringBuffer, replaceNameID, getResourceString(
                        "SPELLCHECK_REPLACE", "Replace With"));

        // Both key handlers are plain method calls on the namespaced client object. The key-up
        // handler is also reused at the end of the suggestion list's onchange script.
        String onKeyUpStr = getSpellCheckerJSObj()
                        + ".updateChangeButtonsForReplacementWord();";
        String onKeyDownStr = getSpellCheckerJSObj()
                        + ".handleKeydownForChangeEvent();";

        // The field starts with the encoded first suggestion. Typing updates the Change buttons
        // through the key-up handler, and the key-down handler is shared with the suggestion list.
        formStringBuffer
                        .append("\n                \t\t<input type=\"text\" size=\"30\" name=")
                        .append(replaceNameID)
                        .append(" id=\"")
                        .append(replaceNameID)
                        .append("\" value=\"")
                        .append(firstSuggestion)
                        .append("\"")
                        .append(" onkeyup=\"")
                        .append(onKeyUpStr)
                        .append("\" onkeydown=\"")
                        .append(onKeyDownStr)
                        .append("\">");
        formStringBuffer.append("\n\t\t</td>");
        formStringBuffer.append("\n  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td valign=\"top\">");

        insertFieldLabel(formStringBuffer, "SPELLCHECK_SUGGESTIONS",
                        "Suggestions", env);

        formStringBuffer.append("     </td>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("\n     <td>");

        String suggestionNameID = getNamespacedStr("suggestions");

        // Copies the selected suggestion into the replacement field and then runs the same update
        // as typing. With namespace "ns_" it reads:
        // document.getElementById('ns_replace_with').value=document.getElementById('ns_suggestions').value;
        // followed by ns__spellChecker.updateChangeButtonsForReplacementWord();
        String onChangeStr = "document.getElementById('" + replaceNameID
                        + "').value=document.getElementById('"
                        + suggestionNameID + "').value;";
        onChangeStr += onKeyUpStr;

        // Hidden LABEL for accessibility
        insertLabelFor(formStringBuffer, suggestionNameID, getResourceString(
                        "SPELLCHECK_SUGGESTIONS", "Suggestions"));

        // A list box five rows tall. It uses the same key-down handler as the replacement input.
        formStringBuffer
                        .append("\n         <select id=\"")
                        .append(suggestionNameID)
                        .append("\"  onchange=\"")
                        .append(onChangeStr)
                        .append("\" name=\"")
                        .append(suggestionNameID)
                        .append("\" size=\"5\" ")
                        .append("\" onkeydown=\"")
                        .append(onKeyDownStr)
                        .append("\">");

        // Each suggestion is encoded once and used as both the option value and the option text.
        // An empty list gives an empty select with no options.
        Iterator it = suggestionsList.iterator();
        while (it.hasNext())
        {
            String aStr = (String)it.next();
            aStr = HTMLStringWordParser.encodeCharacterEntities(aStr);
            formStringBuffer.append("\n            <option value=\"")
                            .append(aStr).append("\">").append(aStr)
                            .append("</option>");
        }
        formStringBuffer.append("\n         </select>");
        formStringBuffer.append("\n     </td>");
        formStringBuffer.append("\n  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td></td>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("\n     <td>");
        // Button labels come from the bundle with English defaults. Each button's onclick calls
        // the matching method on the namespaced client object.
        String changeStr = getResourceString("SPELLCHECK_CHANGE", "Change");
        String onChangeBtnStr = getSpellCheckerJSObj() + ".onChange()";

        formStringBuffer
                        .append("\n        <Button type=button class=\"button\" name=\"changeBtn\"  id=\"")
                        .append(this.getNamespacedStr("changeBtn"))
                        .append("\"");
        // Change is disabled when there is no first suggestion or when the current problem is a
        // doubled word. For example, an empty suggestion list gives firstSuggestion "" and
        // therefore " disabled". A doubled word disables it even when suggestions exist.
        if (firstSuggestion.length() == 0
                        || mSpellCheckerModel.isDoubleWord())
        {
            formStringBuffer.append(" disabled");

        }

        // The tooltip shows the hotkey, Ctrl+Alt+E. The same letter is passed to
        // convertToTitleWithHotkeyUnderscore so that the label and the tooltip name the same key.
        insertButtonTitleAttribute(formStringBuffer, 'E');
        formStringBuffer
                        .append(" onclick=\"")
                        .append(onChangeBtnStr)
                        .append("\">")
                        .append(Util
                                        .convertToTitleWithHotkeyUnderscore(
                                                        changeStr, new Character(
                                                                        'E')))
                        .append("</Button>");
        // A 10 by 15 spacer separates each pair of buttons in this row.
        formStringBuffer.append(new WebSpacer(10, 15).toString(env));

        String changeAllStr = getResourceString("SPELLCHECK_CHANGEALL",
                        "Change All");

        String onChangeAllBtnStr = getSpellCheckerJSObj() + ".onChangeAll()";
        formStringBuffer
                        .append("\n        <Button type=button class=\"button\" name=\"changeAllBtn\"  id=\"")
                        .append(this.getNamespacedStr("changeAllBtn"))
                        .append("\"");
        // Change All uses the same disabling rule as Change, so the two buttons are always enabled
        // or disabled together.
        if (firstSuggestion.length() == 0
                        || mSpellCheckerModel.isDoubleWord())
        {
            formStringBuffer.append(" disabled");
        }
        insertButtonTitleAttribute(formStringBuffer, 'A');
        formStringBuffer
                        .append(" onclick=\"")
                        .append(onChangeAllBtnStr)
                        .append("\">")
                        .append(Util
                                        .convertToTitleWithHotkeyUnderscore(
                                                        changeAllStr, new Character(
                                                                        'A')))
                        .append("</Button>");
        formStringBuffer.append(new WebSpacer(10, 15).toString(env));
        // Ignore is never rendered disabled. It applies to both misspellings and doubled words.
        String ignoreStr = getResourceString("SPELLCHECK_IGNORE", "Ignore");
        String onIgnoreBtnStr = getSpellCheckerJSObj() + ".onIgnore()";
        formStringBuffer
                        .append("\n        <Button class=\"button\" name=\"ignoreBtn\" onclick=\"")
                        .append(onIgnoreBtnStr).append("\"");

        insertButtonTitleAttribute(formStringBuffer, 'I');
        formStringBuffer
                        .append(">")
                        .append(Util
                                        .convertToTitleWithHotkeyUnderscore(
                                                        ignoreStr, new Character(
                                                                        'I')))
                        .append("</Button>");
        formStringBuffer.append(new WebSpacer(10, 15).toString(env));

        String ignoreAllStr = getResourceString("SPELLCHECK_IGNOREALL",
                        "Ignore All");
        String onIgnoreAllBtnStr = getSpellCheckerJSObj() + ".onIgnoreAll()";
        // Ignore All is disabled only for a doubled word. It does not depend on whether there are
        // suggestions.
        formStringBuffer
                        .append("\n        <Button class=\"button\" name=\"ignoreAllBtn\" onclick=\"")
                        .append(onIgnoreAllBtnStr).append("\"");
        formStringBuffer.append("  id=\"");
        formStringBuffer.append(this.getNamespacedStr("ignoreAllBtn"));
        formStringBuffer.append("\"");

        if (mSpellCheckerModel.isDoubleWord())
        {
            formStringBuffer.append(" disabled");
        }
        insertButtonTitleAttribute(formStringBuffer, 'G');
        formStringBuffer
                        .append(">")
                        .append(Util
                                        .convertToTitleWithHotkeyUnderscore(
                                                        ignoreAllStr, new Character(
                                                                        'G')))
                        .append("</Button>");
        formStringBuffer.append(new WebSpacer(10, 15).toString(env));

        String deleteStr = getResourceString("SPELLCHECK_DELETE", "Delete");
        String onDeleteBtnStr = getSpellCheckerJSObj() + ".onDelete()";
        // The Delete button is wrapped in a span with a namespaced id so the script can show or
        // hide it. It is visible only for a doubled word, which is the case where Change and
        // Change All are disabled.
        formStringBuffer.append("\n<SPAN id=\"")
                        .append(this.getNamespacedStr("deleteBtnSpanId"))
                        .append("\" style=");
        if (mSpellCheckerModel.isDoubleWord())
        {
            formStringBuffer.append("''");
        }
        else
        {
            formStringBuffer.append("'display:none'");
        }
        formStringBuffer.append(">");

        formStringBuffer
                        .append("\n        <Button class=\"button\" name=\"deleteBtn\" onclick=\"")
                        .append(onDeleteBtnStr).append("\"");
        insertButtonTitleAttribute(formStringBuffer, 'D');
        formStringBuffer
                        .append(">")
                        .append(Util
                                        .convertToTitleWithHotkeyUnderscore(
                                                        deleteStr, new Character(
                                                                        'D')))
                        .append("</Button>");
        formStringBuffer.append(new WebSpacer(10, 15).toString(env));

        formStringBuffer.append("\n</SPAN>");

        // The hidden flag on the options decides five display states below: the Show and Hide
        // button spans, the options label div and the options group div.
        SpellCheckOptions options = mSpellCheckerModel.getSpellCheckOptions();
        String showBtnSpanId = this.getNamespacedStr("showOptionsBtnSpanId");
        // The Show Options span is visible only while the options are hidden. The Hide Options
        // span below uses the opposite test, so exactly one of the two appears at a time.
        formStringBuffer.append("\n<SPAN id=\"").append(showBtnSpanId)
                        .append("\" style=");

        if (options.isHidden())
        {
            formStringBuffer.append("''");
        }
        else
        {
            formStringBuffer.append("'display:none'");
        }
        formStringBuffer.append(" >");

        // onToggleOptions(true) is the show action, and onToggleOptions(false) further down is the
        // hide action. The variable is reused for both.
        String onToggleOptionsStr = getSpellCheckerJSObj()
                        + ".onToggleOptions(true)";
        String showOptionsStr = getResourceString("SPELLCHECK_SHOWOPTIONS",
                        "Show Options");
        formStringBuffer
                        .append("\n        <Button class=\"button\" name=\"showOptionsBtn\" onclick=\"")
                        .append(onToggleOptionsStr).append("\"");
        insertButtonTitleAttribute(formStringBuffer, 'S');
        formStringBuffer
                        .append(">")
                        .append(Util
                                        .convertToTitleWithHotkeyUnderscore(
                                                        showOptionsStr, new Character(
                                                                        'S')))
                        .append("</Button>");
        formStringBuffer.append(new WebSpacer(10, 15).toString(env));

        formStringBuffer.append("\n</SPAN>");

        // Show/Hide options stuff
        String removeBtnSpanId = this
                        .getNamespacedStr("hideOptionsBtnSpanId");
        // The Hide Options span is visible only while the options are shown, the mirror of the
        // Show Options span.
        formStringBuffer.append("\n<SPAN id=\"").append(removeBtnSpanId)
                        .append("\" style=");
        if (options.isHidden())
        {
            formStringBuffer.append("'display:none'");
        }
        else
        {
            formStringBuffer.append("''");
        }
        formStringBuffer.append(" >");

        onToggleOptionsStr = getSpellCheckerJSObj() + ".onToggleOptions(false)";
        String hideOptionsStr = getResourceString("SPELLCHECK_HIDEOPTIONS",
                        "Hide Options");
        formStringBuffer
                        .append("\n        <Button class=\"button\" name=\"hideOptionsBtn\" onclick=\"")
                        .append(onToggleOptionsStr).append("\"");
        insertButtonTitleAttribute(formStringBuffer, 'H');
        formStringBuffer
                        .append(">")
                        .append(Util
                                        .convertToTitleWithHotkeyUnderscore(
                                                        hideOptionsStr, new Character(
                                                                        'H')))
                        .append("</Button>");
        formStringBuffer.append("\n</SPAN>");

        formStringBuffer.append("\n     </td>");
        formStringBuffer.append("\n  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("  </tr>");
        formStringBuffer.append("\n  <tr>");
        formStringBuffer.append("\n     <td valign=\"top\">");
        // The options label sits in its own namespaced div so it can be hidden together with the
        // options group. Both use the same display:none or display:block test.
        String labelDivId = this.getNamespacedStr("optionsLabelDivId");
        formStringBuffer.append("\n<DIV id=\"").append(labelDivId)
                        .append("\" style=");

        if (options.isHidden())
        {
            formStringBuffer.append("'display:none'");
        }
        else
        {
            formStringBuffer.append("'display:block'");
        }
        formStringBuffer.append(" >");

        insertFieldLabel(formStringBuffer, "SPELLCHECK_OPTIONS", "Options", env);

        formStringBuffer.append("</DIV>");
        formStringBuffer.append("\n</td>");
        formStringBuffer.append("\n     <td>")
                        .append(spacer.toString(env)).append("</td>");
        formStringBuffer.append("\n     <td>");
        // The checkboxes are built in a separate buffer because WebGroupBox takes them as its
        // content and wraps them as a whole.
        StringBuffer optionsStringBuf = new StringBuffer(1000);

        optionsStringBuf
                        .append("\n         <table summary=\"\" width=\"100%\" ><tr><td width=\"100%\" valign=top><p>");
        // Each checkbox starts checked when its ProofReaderSession flag is set in the current
        // options. Its name is the plain string and its id is the namespaced one.
        insertSpellingOptionCheckBox(optionsStringBuf, "ignoreAllCapsWordsBtn",
                        "SC_IGNORE_ALL_CAPS_WORD_OPT",
                        "Ignore all-caps words", options
                                        .isOptionSet(ProofReaderSession.IGNORE_ALL_CAPS_WORD_OPT));
        insertSpellingOptionCheckBox(optionsStringBuf, "ignoreMixedCaseBtn",
                        "SC_IGNORE_MIXED_CASE_OPT",
                        "Ignore words with mixed case", options
                                        .isOptionSet(ProofReaderSession.IGNORE_MIXED_CASE_OPT));
        insertSpellingOptionCheckBox(optionsStringBuf, "ignoreMixedDigitsBtn",
                        "SC_IGNORE_MIXED_DIGITS_OPT",
                        "Ignore words with numbers", options
                                        .isOptionSet(ProofReaderSession.IGNORE_MIXED_DIGITS_OPT));
        insertSpellingOptionCheckBox(optionsStringBuf, "ignoreDomainNamesBtn",
                        "SC_IGNORE_DOMAIN_NAMES_OPT", "Ignore domain names",
                        options.isOptionSet(ProofReaderSession.IGNORE_DOMAIN_NAMES_OPT));
        insertSpellingOptionCheckBox(optionsStringBuf,
                        "reportDoubledWordsBtn","SC_REPORT_DOUBLED_WORD_OPT",
                        "Report doubled words", options .isOptionSet(ProofReaderSession.REPORT_DOUBLED_WORD_OPT));
        insertSpellingOptionCheckBox(optionsStringBuf, "caseSensitiveBtn",
                        "SC_CASE_SENSITIVE_OPT", "Case sensitive", options
                                        .isOptionSet(ProofReaderSession.CASE_SENSTIVE_OPT));
        insertSpellingOptionCheckBox(optionsStringBuf, "suggestSplitWordsBtn",
                        "SC_SUGGEST_SPLIT_WORDS_OPT",
                        "Suggest split words", options
                                        .isOptionSet(ProofReaderSession.SUGGEST_SPLIT_WORDS_OPT));
        // This closes the inner table that holds all seven checkboxes in one cell.
        optionsStringBuf.append("</p></td></tr></table>");

        // The group box is wrapped in a namespaced div whose visibility follows the options label
        // div.
        String divId = this.getNamespacedStr("optionsDivId");
        formStringBuffer.append("\n<DIV id=\"").append(divId)
                        .append("\" style=");

        if (options.isHidden())
        {
            formStringBuffer.append("'display:none'");
        }
        else
        {
            formStringBuffer.append("'display:block'");
        }
        // WebGroupBox is built with the default type, a null second argument and the checkbox
        // markup as content, then rendered for this GUI environment.
        formStringBuffer.append(" >").append(new WebGroupBox(WebGroupBox.TYPE_DEFAULT, null,optionsStringBuf).toStringBuffer(env))
            .append("</DIV>");
        formStringBuffer.append("\n     </td>");
        formStringBuffer.append("\n  </tr>");
        formStringBuffer.append("\n</table>");
        printwriter.println("</div>");

        // The noscript element is appended after the table, so it is part of the single print call
        // below.
        insertNoScriptTag(formStringBuffer);
        
        printwriter.print(formStringBuffer.toString());

    }

    /**
     * Add noscript for accessibility
     * 
     * @param formStringBuffer
     */
    private void insertNoScriptTag(StringBuffer formStringBuffer)
    {

        // English fallback, used as the default for the NOSCRIPT_ACCESSIBILITY bundle key.
        String msg = "A script enabled browser is required for this page to function properly";
        formStringBuffer.append("\n<noscript>");
        formStringBuffer.append(getResourceString("NOSCRIPT_ACCESSIBILITY",
                        msg));
        formStringBuffer.append("</noscript>\n");
    }


    /**
     * Writes one checkbox followed by a label whose for attribute points at the checkbox's
     * namespaced id, so clicking the text toggles the box. A line break ends each entry, which
     * stacks the options vertically.
     */
    private void insertSpellingOptionCheckBox(StringBuffer buf,
                                              String checkboxname,
                                              String optkey,
                                              String optDefaultValue,
                                              boolean optSelection)
    {

        String labelStr = getResourceString(optkey, optDefaultValue);
        String namespacedname = this.getNamespacedStr(checkboxname);
        // A true selection adds the bare checked attribute. A false selection adds an empty
        // string, which leaves the box unchecked.
        String checkedOptionStr = optSelection ? "checked" : "";

        buf.append("\n            <input type=checkbox name=\"").append(
                        checkboxname).append("\" id=\"").append(namespacedname)
                        .append("\" ").append(checkedOptionStr).append(
                                        "><label for=\"").append(
                                        namespacedname).append("\">").append(
                                        labelStr).append("</label><BR>");
    }


    /**
     * Looks up the label text, appends a colon and renders a no-wrap field-style WebLabel. For
     * example, SPELLCHECK_PROBLEM with the default "Problem" gives "Problem:" when the bundle has
     * no other text for the key.
     */
    private void insertFieldLabel(StringBuffer buf, String defaultKey,
                                  String defaultLabelText, GUIEnvironment env)
    {
        String labelName = getResourceString(defaultKey, defaultLabelText)
                        + ":";
        WebLabel label = new WebLabel(labelName, WebLabel.STYLE_FIELD_LABEL, WebLabel.TYPE_NOWRAP);
        buf.append(label.toString(env));
    }


    /**
     * The "Ctrl+Alt+" prefix is fixed here. The toolbar tooltips instead read it from the
     * JH_BUTTONTOOLTIP bundle key.
     */
    private void insertButtonTitleAttribute(StringBuffer buf, char ch)
    {
        buf.append(" title=\"Ctrl+Alt+").append(ch).append("\"");
    }


    /**
     * Ties a label to a control by its id. The label text sits in a span styled display:none, so
     * the label does not show on the page.
     */
    private void insertLabelFor(StringBuffer buf, String labelforID,
                                String content)
    {
        buf.append("<LABEL for=\"").append(labelforID).append("\">");
        buf
                        .append("<span STYLE=\"display:none;\">").append(content).append("</span>");
        buf.append("</LABEL>");
    }


    /**
     * Plain concatenation with no separator. With namespace "ns_", the name "changeBtn" becomes
     * "ns_changeBtn".
     */
    private String getNamespacedStr(String name)
    {
        return mNamespace + name;
    }


    /**
     * Top toolbar
     * 
     * @param mr
     * @param out
     */
    private void insertToolbar(MafletRequest mr, PrintWriter out)
    {
        // toolbar
        String okStr = getResourceString("JH_OK", "Ok");
        // OK and Cancel labels are read from the bundle, with "Ok" and "Cancel" as defaults.
        String cancelStr = getResourceString("JH_CANCEL", "Cancel");

        // The login environment is taken from a request attribute and cast without a check. It is
        // used to render the buttons and the menu bar.
        LoginEnvironment le = (LoginEnvironment)mr
                        .getAttribute("HTMLLoginEnvironment");

        // Build button array for each button we want to show and add to the
        // main toolbar array.
        WebGraphicButton webButton;

        // Prefix for the extra click script. Each button appends its own method call, for example
        // ".onOK()" gives "javascript:onClick=ns__spellChecker.onOK()" for namespace "ns_".
        String onClickStr = "javascript:onClick=" + getSpellCheckerJSObj();

        // The name and the image base are both "hc_Select". The hover text becomes, for example,
        // "Ok (Ctrl+Alt+O)" when the bundle holds the defaults. The plain label goes in as the
        // action, and the alt text is null.
        webButton = getToolbarItem("hc_Select", "hc_Select", 'O', okStr
                        + " (" + Util.getBundleString(mOwVirtual.getBundle(),
                                        "JH_BUTTONTOOLTIP", "Ctrl+Alt+")
                        + "O)", okStr, null);
        StringBuffer sb = new StringBuffer(onClickStr + ".onOK()");
        webButton.setAdditionalClick(sb);

        WebGraphicButton webButton2;
        // The Cancel button follows the same pattern as OK, with the "hc2" image base and its own
        // accelerator character.
        webButton2 = getToolbarItem("hc2", "hc2", 'l',
                        cancelStr
                                        + " ("
                                        + Util.getBundleString(
                                                        mOwVirtual.getBundle(),
                                                        "JH_BUTTONTOOLTIP",
                                                        "Ctrl+Alt+") + "L)",
                        cancelStr, null);
        sb = new StringBuffer(onClickStr + ".onCancel()");
        webButton2.setAdditionalClick(sb);

        // Both buttons are rendered with the login environment and added to one menu bar, which is
        // printed as the toolbar.
        WebMenuBar menuBar = new WebMenuBar();
        menuBar.addItem(webButton.toStringBuffer(le));
        menuBar.addItem(webButton2.toStringBuffer(le));

        out.print(menuBar.toStringBuffer(le).toString());
    }


    /**
     * Builds the normal and rollover image URLs from the image base. "hc_Select" gives
     * /img/hc_Select.gif and /img/hc_Selectmo.gif. For a right-to-left layout the names become
     * /img/hc_Select_rtl.gif and /img/hc_Selectmo_rtl.gif.
     */
    private WebGraphicButton getToolbarItem(String name, String defaultImage,
                                            char accelerator, String imgtag,
                                            String action, String altText)
    {

        String rolloverImageSuffix = "mo";
        String inImage = "/img/" + defaultImage;
        String overImage = inImage + rolloverImageSuffix;
        // RTL image variants
        if (mOwVirtual.getUserPreference().getRtlLayout())
        {
            // The "_rtl" suffix is added after the rollover suffix "mo" and before ".gif" is
            // appended, which gives the order shown in the example.
            inImage += "_rtl";
            overImage += "_rtl";
        }

        // Both paths are turned into full resource URLs by the OWVirtual resource URL builder.
        inImage = getResourceUrlBuilder().createUrl((inImage + ".gif"))
                        .toString();
        overImage = getResourceUrlBuilder().createUrl((overImage + ".gif"))
                        .toString();
        // altText is null from both callers in this class, and the tag text is always null. The
        // imgtag argument is used as the hover text.
        String altImage = altText;
        String tagText = null;
        String hoverText = imgtag;

        // encode in the accelerator
        WebGraphicButton button = new WebGraphicButton(inImage, overImage,
                        altImage, tagText, hoverText, name,
                        OutputRenderer.getToolbarNameWithAccelerator(action,
                                        accelerator),
                        WebGraphicButton.TYPE_LABEL_BOTTOM);
        return button;
    }


    /**
     * insert page header
     * 
     * @param mr
     * @param out
     */
    private void insertPageHeader(MafletRequest mr, PrintWriter out)
    {
        // Collects the script includes, the mode-specific page setup, the included-resource
        // scripts, the back-button form and the form header, then prints them with one call.
        StringBuffer sb = new StringBuffer(2000);

        LoginEnvironment le = (LoginEnvironment)mr
                        .getAttribute("HTMLLoginEnvironment");
        GUIEnvironment env = GUIEnvironment.getInstance(mr);

        // The title is used as the TITLE element in mode 0, through the portal component in mode
        // 1, and through the generic form header otherwise.
        String pageTitleStr = getResourceString("SPELLCHECKER_TITLE",
                        "Spell Checker");

        // Create appropriate URLs for the root library, an HTML resource.
        sb
                        .append(
                                        "<script type=\"text/javascript\" language=\"JavaScript\" src='")
                        .append(getResourceUrlBuilder().createUrl(
                                        "/js/JSComponent.js")).append("'></script>\n");
        sb
                        .append(
                                        "<script type=\"text/javascript\" language=\"JavaScript\" src='")
                        .append(getResourceUrlBuilder().createUrl("/js/Form.js")).append("'></script>\n");
        sb
                        .append(
                                        "<script type=\"text/javascript\" language=\"JavaScript\" src='")
                        .append(getResourceUrlBuilder().createUrl("/js/CDA.js")).append("'></script>\n");
        sb
                        .append(
                                        "<script type=\"text/javascript\" language=\"JavaScript\" src='")
                        .append(getResourceUrlBuilder().createUrl(
                                        "/js/SpellChecker.js")).append(
                                        "'></script>\n");

        // Touch platform
        if (mOwVirtual.getLoginEnvironment().getFormFactor().getPlatform() == 5)
        {
            // This code intercepts TouchEvent for scrolling the form div
            sb
                            .append(
                                            "<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='")
                            .append(mr.createResourceUrl("/js/TouchLibrary.js").toString()).append("'></SCRIPT>");
        }

        // The onload call that both mode 0 and mode 2 use to start the client object.
        String loadMethodStr = getSpellCheckerJSObj()
                        + ".onloadMethodForSpellChecker()";

        // In mode 0 the page gets its own TITLE and a body tag whose onLoad starts the spell
        // checker. Its onResize repositions the form div for this namespace. The style sheet and
        // script links are added here too.
        if (mOwVirtual.getExecutionMode() == 0)
        {
            sb.append("<TITLE>").append(pageTitleStr).append("</TITLE>\n");
            sb.append("<body onLoad=\"").append(loadMethodStr)
                            .append("\"").append(" onResize=JSCompMgr.positionE1FormDiv('")
                            .append(mNamespace).append("')>\n");

            sb.append(env.getStyleSheetLink());
            sb.append(env.getJavaScriptLink());
            sb.append("\n");
        }
        else if (mOwVirtual.getExecutionMode() == 2)
        {
            sb.append(env.getJavaScriptLink());

            sb.append("<script>")
                            .append(mNamespace)
                            .append("jasmafRegisterOnLoad(\"").append(
                                            loadMethodStr).append("\");");
            sb.append(mNamespace)
                            .append(
                                            "jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('")
                            .append(mNamespace).append("')\");");
            sb.append("</script>\n");
        }

        // Appends the script for the included resources into the same buffer after the
        // mode-specific part.
        ResourceCanonicals.getIncludedResourceJavaScript(mr, sb);

        OutputRenderer.insertBackButtonForm(mr, sb, mOwVirtual);

        // In mode 1 the title is sent to the portal component directly, and nothing is written
        // between these script tags. In other modes the generic form header script is written into
        // the buffer with the title as its last argument.
        sb.append("<script>\n");
        if (mOwVirtual.getExecutionMode() == 1)
        {
            mOwVirtual.getHTMLClientPortalComponent().insertTitle(
                            pageTitleStr);
        }
        else
        {
            OutputRenderer.insertGenericFormHeaderCDA(sb, mOwVirtual, mr,
                            null, null, null, false, null, null, pageTitleStr);
        }
        sb.append("</script>\n");

        out.print(sb.toString());
    }


    /**
     * The global name of the client object. Namespace "ns_" gives "ns__spellChecker". The same
     * string is assigned in insertFormScript and called in every handler on the page.
     */
    private String getSpellCheckerJSObj()
    {
        return this.getNamespacedStr("_spellChecker");
    }


    /**
     * Assigns the namespaced global to a new SpellChecker. Its arguments are the "SpellChecker"
     * service URL, the stack id, the namespace, the encoded options value and the login RID, each
     * as a single-quoted string, in that order.
     */
    private void insertFormScript(MafletRequest mr, PrintWriter out)
    {
        MafletServiceUrl serviceURL = mr.createServiceUrl("SpellChecker");
        StringBuffer sb = new StringBuffer(2000);

        sb.append("<SCRIPT type=text/javascript>");
        sb.append(getSpellCheckerJSObj()).append(" = new SpellChecker(");
        sb.append("'").append(serviceURL.toString()).append("', ");
        sb.append("'").append(mOwVirtual.getStackId()).append("', ");
        sb.append("'").append(mNamespace).append("', ");
        sb.append("'").append(
                        mSpellCheckerModel.getSpellCheckOptions()
                                        .getOptionsValue()).append("', ");
        sb.append("'").append(mOwVirtual.getLoginEnvironment().getRID())
                        .append("');");

        // write out accelerator JS
        sb.append(JspDispatcher.getHotKeysPageJS(mr, mNamespace));

        sb.append("\n</SCRIPT>");
        out.print(sb.toString());
    }


    /**
     * Every label and message in this class comes through here. It passes the OWVirtual bundle,
     * the key and the English default to Util.getBundleString.
     */
    private String getResourceString(String key, String defaultMsg)
    {
        return Util.getBundleString(mOwVirtual.getBundle(), key, defaultMsg);
    }


    /**
     * Used for all script and toolbar image URLs except the touch library.
     */
    private MafletResourceUrlBuilder getResourceUrlBuilder()
    {
        return mOwVirtual.getResourceUrlBuilder();
    }

}
