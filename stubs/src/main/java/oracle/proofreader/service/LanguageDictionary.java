/*
 * Stand-in for the proofreading service's LanguageDictionary (oracle.proofreader.service): the
 * word list of one language. Word lists are plain files, one word a line, named <language>.dic
 * in the directory given by the system property oracle.proofreader.dictionaries (or the
 * directory handed to getDictionary); English falls back on /usr/share/dict/words.
 */
package oracle.proofreader.service;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class LanguageDictionary {

	/** Languages (ISO codes) that have a word list. */
	public static final Set<String> supportedLangs = new TreeSet<String>();

	private static final File SYSTEM_WORDS = new File("/usr/share/dict/words");

	static {
		File dir = directory(null);
		File[] files = dir == null ? null : dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].getName().endsWith(".dic")) {
				supportedLangs.add(files[i].getName().substring(0, files[i].getName().length() - 4));
			}
		}
		if (SYSTEM_WORDS.isFile()) {
			supportedLangs.add("en");
		}
	}

	private final Locale locale;

	private final Set<String> words;

	private final Set<String> lowerWords = new HashSet<String>();

	LanguageDictionary(Locale locale, Set<String> words) {
		this.locale = locale;
		this.words = words;
		for (String w : words) {
			lowerWords.add(w.toLowerCase(locale));
		}
	}

	private static File directory(String path) {
		String dir = path != null ? path : System.getProperty("oracle.proofreader.dictionaries");
		return dir == null ? null : new File(dir);
	}

	/** The dictionary of the locale's language, read from the word lists. */
	public static LanguageDictionary getDictionary(Locale locale, String path) throws UnsupportedException {
		String lang = locale.getLanguage();
		File dir = directory(path);
		File file = dir == null ? null : new File(dir, lang + ".dic");
		if ((file == null || !file.isFile()) && "en".equals(lang)) {
			file = SYSTEM_WORDS;
		}
		if (file == null || !file.isFile()) {
			throw new UnsupportedException("no word list for language " + lang);
		}
		try {
			Set<String> words = new HashSet<String>();
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (line.trim().length() > 0) {
					words.add(line.trim());
				}
			}
			return new LanguageDictionary(locale, words);
		} catch (IOException e) {
			throw new UnsupportedException("cannot read " + file + ": " + e.getMessage());
		}
	}

	boolean contains(String word, boolean caseSensitive) {
		if (words.contains(word)) {
			return true;
		}
		String lower = word.toLowerCase(locale);
		// A capitalised or upper-case form of a lower-case entry is right in any mode.
		if (words.contains(lower) && (word.equals(lower) || !caseSensitive || Character.isUpperCase(word.charAt(0)))) {
			return true;
		}
		return !caseSensitive && lowerWords.contains(lower);
	}

	Set<String> words() {
		return words;
	}
}
