package jalnorex.vlastezba.valsi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import jalnorex.vlastezba.TokenizerFailure;

/**
 * A valsi or a "word" in Jalnorex
 * 
 * Valsi are words, but we call them valsi here to separate us from talking
 * about english words</br>
 * The following are the different classes of valsi (see {@link #klesi})
 * <ul>
 * <li>Cmavo: 			small words (3 letters generally)</li>
 * <li>Gismu: 			root words (5 letters generally)</li>
 * <li>Lujvo: 			compound words (informed from rafsi letters)</li>
 * <li>Fu'ivla: 		borrowed words</li>
 * <li>Cmene: 			names of people / places / etc.</br></li>
 * </ul>
 * 
 *
 */
public class Valsi implements Comparable<Object>{

	//The Klesi is the word "class" - stuff like cmavo, gismu, lujvo
	protected String valsi;
	protected Klesi klesi;
	protected List<String> pagbu;
	
	
	/**
	 * Klesi represent the class of word that this Valsi is
	 *
	 */
	public enum Klesi{
		CMAVO, LUJVO, GISMU, FUhIVLA, CMENE, NALSANJI;
	}
	
	
	/**
	 * Constructs the valsi given User Text
	 * @param word
	 */
	protected Valsi( String word ) {
		valsi = word; 
		klesi = Klesi.NALSANJI;
		pagbu = new ArrayList<String>();
	}
	
	
	/**
	 * Given a token from the Tokenizer correctly identifies whether it's a Cmavo,
	 * or Lujvo or etc.</br>
	 * </br>
	 * 
	 * @see {@link Valsi}
	 * 
	 * @param word
	 * @return
	 */
	static public Valsi analyze(String word) throws TokenizerFailure{
		// The word must be non-empty, because the cluster check reads its last character.
		if( isCmavoCluster(word) ){
			return new Cmavo(word);
		}
		// Anything that is not a cluster stays an unclassified NALSANJI Valsi, including a single
		// cmavo such as "coi".
		return new Valsi(word);
	}


	/**
	 * Takes a string and determines if it is a cluster of cmavo
	 * </br>
	 * A cluster ends in a vowel, has no two consonants in a row, and has
	 * a consonant or a dot somewhere after its first letter
	 * ex. abu
	 * 
	 *  
	 * Non clusters include: 
	 * coi, toi, bu
	 * 
	 * @see {@link Cmavo}
	 * @param word
	 * @return
	 */
	private static boolean isCmavoCluster(String word) {
		//last letter must be vowel
		char last_char = word.charAt( word.length()-1 );
		if (!V.contains(last_char)){
			return false;
		}
		//no two consonants can be next to each other
		char prev_c = ' ';
		for( char c : word.toCharArray()){
			if( C.contains(prev_c) && C.contains(c) ) {
				return false;
			}
			prev_c = c;
		}
		//must contain a consonant or a dot after the first letter
		for( int i=1; i < word.length(); i++ ){
			char c = word.charAt(i);
			boolean isDot = '.' == c;
			boolean isConsonant = C.contains(c);
			if( (isDot || isConsonant) && i > 0 ) {
				return true;
			}
		}
		return false;
	}
	
	
	public Klesi getKlesi() {
		return klesi;
	}
	
	public String getValsi(){
		return valsi;
	}
	
	
	public List<String> getPagbu(){
		// Returns the stored list itself, so changes made by a caller show up in this Valsi.
		return pagbu;
	}
	
	
	/**
	 * A Valsi equals a String or a Valsi with the same text
	 */
	@Override public boolean equals(Object word){
		if( word == null ) return false;
		if( word instanceof String ){
			return word.equals( valsi ); 
		}else if( word instanceof Valsi ){
			return Objects.equals( valsi, ((Valsi)word).valsi );
		}else{
			return false;
		}
	}
	
	/**
	 * ToString returns the word as it was originally input in
	 */
	@Override public String toString(){
		return valsi;
	}
	
	/**
	 * Compares to either Valsi's or String's
	 * using a simple string comparison
	 * @param o
	 */
	@Override public int compareTo(Object o){
		if( o instanceof String ){
			// A null valsi sorts as the empty string.
			return valsi == null ? "".compareTo( (String)o ) : valsi.compareTo((String)o);
		}else if( o instanceof Valsi){
			return valsi == null ? "".compareTo( ((Valsi)o).valsi ) : valsi.compareTo(((Valsi)o).valsi);
		}else{
			throw new ClassCastException( "Cannot compare "+o.getClass().getName()+" to "+(this.getClass().getName()));
		}
	}
	
	/**
	 * Uses the hashcode of the valsi string
	 */
	@Override public int hashCode(){
		// Gives the same value as the text's own hash, in line with a Valsi being equal to its
		// text as a String.
		return valsi == null ? 0 : valsi.hashCode();
	}
	
	
	
	/** The 5 vowels : a, e, i, o, u */
	protected static HashSet<Character> V= new HashSet<Character>();
	/** The 17 consonants : b, c, d, f, g, j, k, l, m, n, p, r, s, t, v, x, z */
	protected static HashSet<Character> C= new HashSet<Character>();
	//init sets with chars
	static{
		// Only lowercase letters are added and 'y' is in neither set. The cluster and cmavo checks
		// depend on both.
		V.add(new Character('a'));
		V.add(new Character('e'));
		V.add(new Character('i'));
		V.add(new Character('o'));
		V.add(new Character('u'));
		
		C.add(new Character('b'));
		C.add(new Character('c'));
		C.add(new Character('d'));
		C.add(new Character('f'));
		C.add(new Character('g'));
		C.add(new Character('j'));
		C.add(new Character('k'));
		C.add(new Character('l'));
		C.add(new Character('m'));
		C.add(new Character('n'));
		C.add(new Character('p'));
		C.add(new Character('r'));
		C.add(new Character('s'));
		C.add(new Character('t'));
		C.add(new Character('v'));
		C.add(new Character('x'));
		C.add(new Character('z'));
	}
}
