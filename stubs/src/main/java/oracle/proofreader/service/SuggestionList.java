/*
 * Stand-in for the proofreading service's SuggestionList (oracle.proofreader.service): the
 * replacements proposed for a word, best first.
 */
package oracle.proofreader.service;

import java.util.ArrayList;
import java.util.List;

public class SuggestionList {

	private final List<String> words;

	SuggestionList(List<String> words) {
		this.words = new ArrayList<String>(words);
	}

	public int size() {
		return words.size();
	}

	public String wordAt(int index) {
		return words.get(index);
	}
}
