/*
 * Stand-in for the proofreading service's ProofReaderSession (oracle.proofreader.service): a
 * spelling check over a SpellCheckParser against a LanguageDictionary, with the session's
 * ignore and change-all lists. check() results: 1 done, 2 change automatically (the
 * replacement is in the buffer), 0x8 doubled word, 0x10 not in the dictionary.
 */
package oracle.proofreader.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.wintertree.ssce.StringWordParser;

public class ProofReaderSession {

	public static final String CASE_SENSTIVE_OPT = "CASE_SENSITIVE";

	public static final String IGNORE_ALL_CAPS_WORD_OPT = "IGNORE_ALL_CAPS_WORD";

	public static final String IGNORE_MIXED_CASE_OPT = "IGNORE_MIXED_CASE";

	public static final String IGNORE_MIXED_DIGITS_OPT = "IGNORE_MIXED_DIGITS";

	public static final String IGNORE_DOMAIN_NAMES_OPT = "IGNORE_DOMAIN_NAMES";

	public static final String REPORT_DOUBLED_WORD_OPT = "REPORT_DOUBLED_WORD";

	public static final String SUGGEST_SPLIT_WORDS_OPT = "SUGGEST_SPLIT_WORDS";

	public static final int END_OF_TEXT = 1;

	public static final int AUTO_CHANGE_WORD = 2;

	public static final int DOUBLED_WORD = 0x8;

	public static final int MISSPELLED_WORD = 0x10;

	private final LanguageDictionary dictionary;

	private final LanguageDictionary userDictionary;

	private final Map<String, Boolean> options = new HashMap<String, Boolean>();

	private final Set<String> ignored = new HashSet<String>();

	private final Map<String, String> changeAll = new HashMap<String, String>();

	public ProofReaderSession(LanguageDictionary dictionary, LanguageDictionary userDictionary) {
		this.dictionary = dictionary;
		this.userDictionary = userDictionary;
		options.put(CASE_SENSTIVE_OPT, Boolean.TRUE);
		options.put(REPORT_DOUBLED_WORD_OPT, Boolean.TRUE);
	}

	public void setOption(Object option, boolean on) throws UnsupportedException {
		if (!(option instanceof String) || !isKnown((String) option)) {
			throw new UnsupportedException("unknown option " + option);
		}
		options.put((String) option, Boolean.valueOf(on));
	}

	private static boolean isKnown(String option) {
		return option.equals(CASE_SENSTIVE_OPT) || option.equals(IGNORE_ALL_CAPS_WORD_OPT)
				|| option.equals(IGNORE_MIXED_CASE_OPT) || option.equals(IGNORE_MIXED_DIGITS_OPT)
				|| option.equals(IGNORE_DOMAIN_NAMES_OPT) || option.equals(REPORT_DOUBLED_WORD_OPT)
				|| option.equals(SUGGEST_SPLIT_WORDS_OPT);
	}

	private boolean on(String option) {
		return Boolean.TRUE.equals(options.get(option));
	}

	/** A parser over plain text. */
	public SpellCheckParser getParser(String text) {
		return new TextParser(text);
	}

	/** Checks from the parser's current word on and stops at the first problem. */
	public int check(SpellCheckParser parser, StringBuffer replacement) {
		while (parser.hasMoreElements()) {
			String word = parser.getWord();
			if (word == null) {
				break;
			}
			String change = changeAll.get(word);
			if (change != null) {
				replacement.setLength(0);
				replacement.append(change);
				return AUTO_CHANGE_WORD;
			}
			if (on(REPORT_DOUBLED_WORD_OPT) && parser.isDoubledWord(on(CASE_SENSTIVE_OPT))) {
				return DOUBLED_WORD;
			}
			if (!isIgnored(word) && !isKnown(word, on(CASE_SENSTIVE_OPT))) {
				return MISSPELLED_WORD;
			}
			parser.nextWord();
		}
		return END_OF_TEXT;
	}

	private boolean isIgnored(String word) {
		if (ignored.contains(word)) {
			return true;
		}
		boolean hasDigit = false, hasUpper = false, hasLowerAfterFirst = false, hasUpperAfterFirst = false;
		for (int i = 0; i < word.length(); i++) {
			char c = word.charAt(i);
			hasDigit |= Character.isDigit(c);
			hasUpper |= Character.isUpperCase(c);
			if (i > 0) {
				hasLowerAfterFirst |= Character.isLowerCase(c);
				hasUpperAfterFirst |= Character.isUpperCase(c);
			}
		}
		if (on(IGNORE_MIXED_DIGITS_OPT) && hasDigit) {
			return true;
		}
		if (on(IGNORE_ALL_CAPS_WORD_OPT) && hasUpper && !hasLowerAfterFirst && !Character.isLowerCase(word.charAt(0))) {
			return true;
		}
		if (on(IGNORE_MIXED_CASE_OPT) && hasUpperAfterFirst && hasLowerAfterFirst) {
			return true;
		}
		return on(IGNORE_DOMAIN_NAMES_OPT) && (word.indexOf('@') > 0 || word.indexOf('.') > 0);
	}

	private boolean isKnown(String word, boolean caseSensitive) {
		if (dictionary == null && userDictionary == null) {
			return true;
		}
		if (word.length() > 0 && Character.isDigit(word.charAt(0)) && word.replaceAll("[0-9.,]", "").length() == 0) {
			return true;
		}
		return (dictionary != null && dictionary.contains(word, caseSensitive))
				|| (userDictionary != null && userDictionary.contains(word, caseSensitive));
	}

	/** Dictionary words one edit away from the word (closest first), then split words. */
	public SuggestionList suggest(String word, int max) {
		List<String> out = new ArrayList<String>();
		if (dictionary != null) {
			String lower = word.toLowerCase();
			for (String candidate : dictionary.words()) {
				if (out.size() >= max) {
					break;
				}
				if (Math.abs(candidate.length() - lower.length()) <= 1 && oneEditApart(lower, candidate.toLowerCase())) {
					out.add(matchCase(word, candidate));
				}
			}
			for (int i = 1; on(SUGGEST_SPLIT_WORDS_OPT) && out.size() < max && i < word.length(); i++) {
				String a = word.substring(0, i), b = word.substring(i);
				if (dictionary.contains(a, false) && dictionary.contains(b, false)) {
					out.add(a + " " + b);
				}
			}
		}
		return new SuggestionList(out);
	}

	private static String matchCase(String model, String word) {
		if (model.length() > 0 && Character.isUpperCase(model.charAt(0))) {
			return Character.toUpperCase(word.charAt(0)) + word.substring(1);
		}
		return word;
	}

	/** One substitution, insertion, deletion or swap of neighbours. */
	static boolean oneEditApart(String a, String b) {
		if (a.equals(b)) {
			return false;
		}
		if (a.length() == b.length()) {
			int first = -1, diffs = 0;
			for (int i = 0; i < a.length(); i++) {
				if (a.charAt(i) != b.charAt(i)) {
					if (first < 0) {
						first = i;
					}
					diffs++;
				}
			}
			return diffs == 1 || (diffs == 2 && first + 1 < a.length() && a.charAt(first) == b.charAt(first + 1)
					&& a.charAt(first + 1) == b.charAt(first));
		}
		String s = a.length() < b.length() ? a : b, l = a.length() < b.length() ? b : a;
		int i = 0;
		while (i < s.length() && s.charAt(i) == l.charAt(i)) {
			i++;
		}
		return s.substring(i).equals(l.substring(i + 1));
	}

	public void changeWord(SpellCheckParser parser, String replacement) {
		parser.replaceWord(replacement);
		parser.nextWord();
	}

	public void changeAll(SpellCheckParser parser, String replacement) {
		changeAll.put(parser.getWord(), replacement);
		changeWord(parser, replacement);
	}

	public void ignoreWord(SpellCheckParser parser) {
		parser.nextWord();
	}

	public void ignoreAll(SpellCheckParser parser) {
		ignored.add(parser.getWord());
		parser.nextWord();
	}

	public int deleteWord(SpellCheckParser parser, StringBuffer deleted) {
		return parser.deleteWord(deleted);
	}

	/** Plain-text parser handed out by getParser. */
	static class TextParser extends StringWordParser implements SpellCheckParser {

		TextParser(String text) {
			super(text, true);
		}

		/** Deletes length characters at the cursor. */
		public void deleteText(int length) {
			int at = Math.max(0, getCursor());
			text.delete(at, Math.min(text.length(), at + length));
			setCursor(at);
		}

		public void insertText(int position, String s) {
			int at = getCursor() < 0 ? position : getCursor();
			text.insert(position, s);
			setCursor(at);
		}
	}
}
