/*
 * Runs an interactive spell-check dialog over a media object's text, starting from a proofreader
 * session, a word parser already positioned on the first problem, and that problem's result flags.
 * The constructor and each user action write the current problem, its suggestions and highlighted
 * text into a SpellCheckerModel, which a render adaptee draws as HTML. Each action method stores
 * and applies the submitted options, acts on the parser's current word, then calls runSpeller.
 * runSpeller either moves to the next problem or, at the end, writes the corrected text back to
 * the media object and closes the window. A static map shares loaded language dictionaries across
 * all instances.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.model.SpellCheckOptions;
import com.brivoza.runtime.model.SpellCheckerModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.e1.spellcheck.HTMLWordParser;
import oracle.e1.spellcheck.RtfWordParser;
import oracle.proofreader.service.LanguageDictionary;
import oracle.proofreader.service.ProofReaderSession;
import oracle.proofreader.service.SpellCheckParser;
import oracle.proofreader.service.SuggestionList;
import oracle.proofreader.service.UnsupportedException;

public class VTSpellChecker
  extends ApplicationStackObject
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(VTSpellChecker.class.getName());
  /**
   * Keyed by Locale and shared by every instance; entries are added only while holding this map's
   * own lock.
   */
  private static Map sLanguageDictionaries = new HashMap();
  private SpellCheckerModel mSpellCheckerModel = new SpellCheckerModel();
  private VTSpellCheckerRenderAdaptee mSpellCheckerRenderAdaptee = null;
  private VTMediaObject mMediaObject = null;
  private ProofReaderSession mSpeller = null;
  private SpellCheckParser mParser = null;
  private OWVirtual mOwVirtual = null;
  /**
   * Set by the first full render so that later GUI-change renders skip the form modality lookup.
   */
  private boolean pageRendered = false;
  
  // Cached per locale; falls back to the English dictionary when the locale is unsupported.
  public static LanguageDictionary getDictionary(Locale locale)
  {
    LanguageDictionary dictionary = (LanguageDictionary)sLanguageDictionaries.get(locale);
    if (dictionary == null)
    {
      synchronized (sLanguageDictionaries)
      {
        // Looked up again inside the lock so that two threads that both missed above load the
        // dictionary only once.
        dictionary = (LanguageDictionary)sLanguageDictionaries.get(locale);
        if (dictionary == null)
        {
          try
          {
            dictionary = LanguageDictionary.getDictionary(locale, null);
          }
          catch (UnsupportedException e)
          {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "Unable to load requested language dictionary: Defaulting to english dictionary ", null, null, e);
            
            try
            {
              dictionary = LanguageDictionary.getDictionary(Locale.ENGLISH, null);
            }
            catch (UnsupportedException e1) {}
          }
          // If both the requested and the English lookup fail, null is stored and returned, so
          // later calls for that locale see null and retry under the lock.
          sLanguageDictionaries.put(locale, dictionary);
        }
      }
    }
    return dictionary;
  }
  
  public VTSpellChecker(VTMediaObject mediaObject, ProofReaderSession speller, SpellCheckParser parser, int result, StringBuffer buffer, OWVirtual owVirtual, SpellCheckOptions options)
  {
    this.mMediaObject = mediaObject;
    this.mSpeller = speller;
    this.mParser = parser;
    this.mOwVirtual = owVirtual;
    this.mSpellCheckerModel.setSpellCheckOptions(options);
    // Must run after the parser, speller and virtual are assigned, since it reads the current word
    // and the resource bundle; the adaptee is built afterwards so the model already holds the
    // first problem.
    updateSpellCheckResults(result, buffer);
    this.mSpellCheckerRenderAdaptee = new VTSpellCheckerRenderAdaptee(owVirtual, this.mSpellCheckerModel);
  }
  
  private void updateSpellCheckResults(int result, StringBuffer buffer)
  {
    // Cleared on every update because the same model is reused for each problem in the session.
    this.mSpellCheckerModel.setDoubleWord(false);
    this.mSpellCheckerModel.setMisspelledWord(this.mParser.getWord());
    String problem = null;
    List suggestions = new ArrayList();
    // The bits are tested in this order and the first match wins, so a result with both 0x10 and
    // 0x8 set is reported as not in dictionary, not as a doubled word.
    if ((result & 0x10) != 0)
    {
      problem = getResourceString("SPELLCHECKER_RSLT_NOT_IN_DICT", "Not in dictionary");
      
      SuggestionList suggestionList = this.mSpeller.suggest(this.mParser.getWord(), 10);
      for (int index = 0; index < suggestionList.size(); index++) {
        suggestions.add(suggestionList.wordAt(index));
      }
    }
    else if ((result & 0x4) != 0)
    {
      problem = getResourceString("SC_RSLT_CONSIDER_CHANGE", "Consider changing");
      // The buffer holds the replacement text that the speller's check wrote for this word.
      suggestions.add(buffer.toString());
    }
    else if ((result & 0x8) != 0)
    {
      problem = getResourceString("SPELLCHECKER_RSLT_DOUBLED_WORD", "Doubled word");
      this.mSpellCheckerModel.setDoubleWord(true);
    }
    else
    {
      // Reached when none of the tested bits is set, and no suggestions are offered.
      problem = getResourceString("SPELLCHECKER_RSLT_NOT_IN_DICT", "Not in dictionary");
    }
    this.mSpellCheckerModel.setProblem(problem);
    this.mSpellCheckerModel.setSuggestions(suggestions);
    // Rich-text and HTML parsers insert the highlight markers themselves; only plain text is
    // marked by offsets below.
    if ((this.mParser instanceof RtfWordParser))
    {
      this.mSpellCheckerModel.setHighlightedText(((RtfWordParser)this.mParser).getHighlightedHtml("#HLWORDSTART#", "#HLWORDEND#"));
    }
    else if ((this.mParser instanceof HTMLWordParser))
    {
      this.mSpellCheckerModel.setHighlightedText(((HTMLWordParser)this.mParser).getHighlightedHtml("#HLWORDSTART#", "#HLWORDEND#"));
    }
    else
    {
      // Plain text: wrap the current word in highlight markers.
      int cursor = this.mParser.getCursor();
      String word = this.mParser.getWord();
      StringBuffer highlighted = new StringBuffer(this.mParser.toString());
      // The end marker goes in first so the cursor offset still points at the word start; for "a
      // teh b" with cursor 2 and word "teh", the end marker lands at 5, then the start marker at
      // 2, giving "a #HLWORDSTART#teh#HLWORDEND# b".
      highlighted.insert(cursor + word.length(), "#HLWORDEND#");
      highlighted.insert(cursor, "#HLWORDSTART#");
      this.mSpellCheckerModel.setHighlightedText(highlighted.toString());
    }
  }
  
  private String getResourceString(String key, String defaultValue)
  {
    return Util.getBundleString(this.mOwVirtual.getBundle(), key, defaultValue);
  }
  
  @Override
  public String getName()
  {
    return "SpellChecker" + this.mMediaObject.getName();
  }
  
  @Override
  public String getDescription(Locale locale)
  {
    return getResourceString("SPELLCHECKER_TITLE", "Spell Checker");
  }
  
  @Override
  public int getInputProcessorType()
  {
    return 0;
  }
  
  @Override
  public void windowDidShow() {}
  
  @Override
  public void windowDidClose() {}
  
  @Override
  public void handleVirtualEventException(VirtualEventException e) {}
  
  @Override
  public void renderHTML4(MafletRequest request, PrintWriter writer)
  {
    // Once this is set, renderHTML4GUIChange always passes modal as false.
    this.pageRendered = true;
    this.mSpellCheckerRenderAdaptee.render(request, writer);
  }
  
  @Override
  public void renderHTML4GUIChange(MafletRequest request, PrintWriter writer)
  {
    boolean modal = false;
    if (!this.pageRendered)
    {
      // Before the first full render, modality comes from the owning form, which must be a VTForm
      // or the cast fails.
      VTForm form = (VTForm)this.mMediaObject.getFormOwner();
      
      modal = form.isModalDisplay();
    }
    this.mOwVirtual.renderRefreshEvent(writer, request, modal);
  }
  
  @Override
  public void renderHTML32(MafletRequest request, PrintWriter writer) {}
  
  @Override
  public void renderXML(MafletRequest request, PrintWriter writer) {}
  
  @Override
  public void cancelWindow()
  {
    this.mOwVirtual.closeWindow(this);
  }
  
  public void processOK()
  {
    // The parser's text already contains every change and deletion made so far in the session.
    String text = this.mParser.toString();
    this.mMediaObject.saveSpelledCheckedText(text);
    cancelWindow();
  }
  
  public void processOK(String options)
  {
    SpellCheckOptions spellCheckOptions = this.mSpellCheckerModel.getSpellCheckOptions();
    // The options are only saved here, not applied to the speller, because no further checking
    // follows.
    spellCheckOptions.saveOptions(options);
    processOK();
  }
  
  public void processCancel()
  {
    cancelWindow();
  }
  
  public boolean processChange(String word, String options)
  {
    SpellCheckOptions spellCheckOptions = this.mSpellCheckerModel.getSpellCheckOptions();
    spellCheckOptions.saveOptions(options);
    // The options are applied before the action so that both the action and the following check
    // use them.
    spellCheckOptions.applyOptions(this.mSpeller);
    this.mSpeller.changeWord(this.mParser, word);
    return runSpeller();
  }
  
  public boolean processChangeAll(String word, String options)
  {
    SpellCheckOptions spellCheckOptions = this.mSpellCheckerModel.getSpellCheckOptions();
    spellCheckOptions.saveOptions(options);
    spellCheckOptions.applyOptions(this.mSpeller);
    this.mSpeller.changeAll(this.mParser, word);
    return runSpeller();
  }
  
  public boolean processIgnore(String options)
  {
    SpellCheckOptions spellCheckOptions = this.mSpellCheckerModel.getSpellCheckOptions();
    spellCheckOptions.saveOptions(options);
    spellCheckOptions.applyOptions(this.mSpeller);
    this.mSpeller.ignoreWord(this.mParser);
    return runSpeller();
  }
  
  public boolean processIgnoreAll(String options)
  {
    SpellCheckOptions spellCheckOptions = this.mSpellCheckerModel.getSpellCheckOptions();
    spellCheckOptions.saveOptions(options);
    spellCheckOptions.applyOptions(this.mSpeller);
    this.mSpeller.ignoreAll(this.mParser);
    return runSpeller();
  }
  
  public boolean processDelete(String options)
  {
    SpellCheckOptions spellCheckOptions = this.mSpellCheckerModel.getSpellCheckOptions();
    spellCheckOptions.saveOptions(options);
    spellCheckOptions.applyOptions(this.mSpeller);
    this.mSpeller.deleteWord(this.mParser, new StringBuffer());
    return runSpeller();
  }
  
  // Checks on from the current word; result 2 is replaced automatically, 1 means done.
  private boolean runSpeller()
  {
    StringBuffer buffer = new StringBuffer();
    int check;
    do
    {
      // The check writes any replacement text into the buffer, which the loop and
      // updateSpellCheckResults then read.
      check = this.mSpeller.check(this.mParser, buffer);
      if (check == 2)
      {
        // A result of 2 is replaced with the buffer text and the parser advances, so the loop runs
        // until any other result comes back.
        this.mParser.replaceWord(buffer.toString());
        this.mParser.nextWord();
      }
    } while (check == 2);
    if (check == 1)
    {
      // The completion message is flagged before processOK saves the text and closes the window.
      this.mMediaObject.setDisplaySpellCheckCompleteMsg();
      processOK();
      return true;
    }
    // Any other result leaves the parser on the problem word and refreshes the model for the next
    // render; false tells the caller that the window stays open.
    updateSpellCheckResults(check, buffer);
    return false;
  }
  
  public SpellCheckerModel getModel()
  {
    return this.mSpellCheckerModel;
  }
}
