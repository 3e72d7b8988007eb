package jalnorex.vlastezba.valsi;

import java.util.ArrayList;
import java.util.List;

import jalnorex.vlastezba.TokenizerFailure;

/**
 * A Cmavo is a "small word"</br>
 * This normally consists of 3 letters, but can have other spellings;
 *
 *
 */
public class Cmavo extends Valsi {

	/**
	 * Constructs the Cmavo from the raw text string
	 * 
	 * @param word
	 * @throws TokenizerFailure
	 * @see {@link Cmavo} for domain-specific details
	 */
	Cmavo(String word) throws TokenizerFailure{
		super(word);
		valsi = word;
		// If the word cannot be split completely this throws, so no Cmavo is created; every
		// Cmavo's pagbu covers its whole text.
		pagbu = breakOutCmavo(word);
		klesi = Klesi.CMAVO;
	}

	
	/**
	 * Takes a string of valsi which one believes is multiple cmavo, and breaks it
	 * up into a list of cavmo
	 * @param word
	 * @return
	 */
	private List<String> breakOutCmavo(String word) throws TokenizerFailure{
		List<String> cmavo_list = new ArrayList<String>();
		boolean reached_end=false;
		int i=0;
		String candidate_cmavo = "";
		//greedy algorithm to find each cmavo in the string
		//and add it to the list - indices moves inward from left to right
		while( !reached_end ) {
			boolean found_it = false;

			//looking for 1 to 6 letters that are a cmavo
			int length;
			// Longest match first. For "abu", lengths 6 to 4 overrun the word and "abu" and "ab"
			// fail, so "a" matches. Then "bu" matches from index 1, giving [a, bu].
			for(length=6; length >= 1 && !found_it; length--) {
				if( i+length <= word.length()) {
					candidate_cmavo = word.substring(i, i+length);
					if( isCmavo(candidate_cmavo)) {
						cmavo_list.add(candidate_cmavo);
						found_it=true;
					}
				}
			}
			//the loop decrements length once more after a match, undo that
			length++;
			// Nothing from 6 letters down to 1 matched at index i, so the rest cannot be split. An
			// empty word ends up here at once with an empty candidate.
			if( !found_it ) {
				break;
			}
			i+=length;
			if( i >= word.length() ) {
				reached_end = true;
			}
		}
		if( reached_end ) {
			return cmavo_list;
		}
		
		String cmavo_list_str = "";
		for( String cmavo : cmavo_list) {
			cmavo_list_str += cmavo+",";
		}
		// Drops the trailing comma; an empty list stays an empty string.
		cmavo_list_str = cmavo_list_str.length() == 0 ? "" : cmavo_list_str.substring(0,cmavo_list_str.length()-1);
		throw new TokenizerFailure("Could not find any cmavo in ["+word+"] - last candidate cmavo was ["+candidate_cmavo+"], cmavo list is: {"+cmavo_list_str+"}");	
	}
	
	
	
	/**
	 * Is this a cmavo?</br>
	 * After stripping out any apostrophes, does it have one of these forms?
	 * 1. V, VV
	 * 2. CV, CVV, CVVV
	 * 3. Cy
	 * 4. y, y'y or ybu
	 * 
	 * @param candidate
	 * @return
	 */
	private boolean isCmavo(String candidate){
		
		// Apostrophes are removed before the length checks, so a raw candidate of up to 6
		// characters can still fit a 4-letter form. Checks are case-sensitive, and no form
		// contains '.', so such characters make the whole split fail.
		candidate = candidate.replaceAll("'","");
		if( candidate.length() == 1 && V.contains( candidate.charAt(0))){
			return true;
		}else if( candidate.length() == 2 && C.contains( candidate.charAt(0)) && V.contains( candidate.charAt(1))){
			return true;
		}else if( candidate.length() == 2 && V.contains( candidate.charAt(0)) && V.contains( candidate.charAt(1))){
			return true;
		}else if( candidate.length() == 3 && C.contains( candidate.charAt(0)) && V.contains( candidate.charAt(1)) && V.contains( candidate.charAt(2))){
			return true;
		}else if( candidate.length() == 2 && C.contains( candidate.charAt(0)) && 'y' == candidate.charAt(1)){
			return true;
		}else if( candidate.length() == 4 && C.contains( candidate.charAt(0)) && V.contains( candidate.charAt(1)) && V.contains( candidate.charAt(2)) && V.contains( candidate.charAt(3))){
			return true;
		}else if(  candidate.equals("y")){
			return true;
		}else if(  candidate.equals("yy")){ // y'y
			return true;
		}else if(  candidate.equals("ybu")){
			return true;
		}
		return false;
	}
}
