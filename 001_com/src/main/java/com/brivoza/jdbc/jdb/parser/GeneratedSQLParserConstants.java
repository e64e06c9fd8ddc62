/*
 * Numbers each token kind the generated SQL parser can produce, and maps every kind to a printable
 * form. The tokenImage array is indexed by kind. ParseException.getMessage uses it to print both
 * the expected tokens and the token that was found, so each constant must equal the index of its
 * image. Kinds 1 through 4 are space, newline, carriage return and tab, and they have images but
 * no named constants.
 */
package com.brivoza.jdbc.jdb.parser;

/**
 * Token constants.
 */
public interface GeneratedSQLParserConstants
{
	/**
	 * ParseException treats kind 0 as end of input: it stops echoing tokens there and omits the
	 * trailing "..." after a sequence that ends in 0.
	 */
	int EOF = 0;
	int ADD = 5;
	int ALL = 6;
	int ALTER = 7;
	int AND = 8;
	int ANY = 9;
	int ASC = 10;
	int AVG = 11;
	int AS = 12;
	int BETWEEN = 13;
	int BY = 14;
	int COLUMN = 15;
	int CREATE = 16;
	int COUNT = 17;
	int DATABASE = 18;
	int DELETE = 19;
	int DESC = 20;
	int DISTINCT = 21;
	int DROP = 22;
	int EXISTS = 23;
	int FROM = 24;
	int GROUP = 25;
	int IN = 26;
	int INDEX = 27;
	int INNER = 28;
	int INTO = 29;
	int INSERT = 30;
	int IS = 31;
	int JDE = 32;
	int JOIN = 33;
	int LIKE = 34;
	int LEFT = 35;
	int MAX = 36;
	int MIN = 37;
	int NOT = 38;
	int NULL = 39;
	int ON = 40;
	int OR = 41;
	int ORDER = 42;
	int OUTER = 43;
	int RIGHT = 44;
	int SELECT = 45;
	int SET = 46;
	int SUM = 47;
	int TABLE = 48;
	int TRUNCATE = 49;
	int UNION = 50;
	int UNIONALL = 51;
	int UNIQUE = 52;
	int UPDATE = 53;
	int VALUES = 54;
	int WHERE = 55;
	int INTEGER_LITERAL = 56;
	int FLOATING_POINT_LITERAL = 57;
	int EXPONENT = 58;
	int STRING_LITERAL = 59;
	int PARAMETER_MARKER_LITERAL = 60;
	int ID = 61;
	int LETTER = 62;
	int DIGIT = 63;
	int DOT = 64;
	int ASTERISK = 65;
	int COMMA = 66;
	int JOINPLUS = 67;
	int LT = 68;
	int LE = 69;
	int GT = 70;
	int GE = 71;
	int EQ = 72;
	int NE1 = 73;
	int NE2 = 74;
	int LPAREN = 75;
	int RPAREN = 76;
	int LBRACE = 77;
	int RBRACE = 78;
	int LJ = 79;
	int RJ = 80;
	int FJ = 81;

	/**
	 * DEFAULT names a lexical state, not a token kind, even though it has the same value as EOF.
	 */
	int DEFAULT = 0;

	/**
	 * Entry order must follow the constants exactly, so tokenImage[45] is "<SELECT>" and
	 * tokenImage[60] is "?". Adding a kind means inserting its image at the matching index.
	 */
	String [] tokenImage =
	{
		"<EOF>",
		"\" \"",
		"\"\\n\"",
		"\"\\r\"",
		"\"\\t\"",
		"<ADD>",
		"<ALL>",
		"<ALTER>",
		"<AND>",
		"<ANY>",
		"<ASC>",
		"<AVG>",
		"<AS>",
		"<BETWEEN>",
		"<BY>",
		"<COLUMN>",
		"<CREATE>",
		"<COUNT>",
		"<DATABASE>",
		"<DELETE>",
		"<DESC>",
		"<DISTINCT>",
		"<DROP>",
		"<EXISTS>",
		"<FROM>",
		"<GROUP>",
		"<IN>",
		"<INDEX>",
		"<INNER>",
		"<INTO>",
		"<INSERT>",
		"<IS>",
		"<JDE>",
		"<JOIN>",
		"<LIKE>",
		"<LEFT>",
		"<MAX>",
		"<MIN>",
		"<NOT>",
		"<NULL>",
		"<ON>",
		"<OR>",
		"<ORDER>",
		"<OUTER>",
		"<RIGHT>",
		"<SELECT>",
		"<SET>",
		"<SUM>",
		"<TABLE>",
		"<TRUNCATE>",
		"<UNION>",
		"<UNIONALL>",
		"<UNIQUE>",
		"<UPDATE>",
		"<VALUES>",
		"<WHERE>",
		"<INTEGER_LITERAL>",
		"<FLOATING_POINT_LITERAL>",
		"<EXPONENT>",
		"<STRING_LITERAL>",
		"\"?\"",
		"<ID>",
		"<LETTER>",
		"<DIGIT>",
		"\".\"",
		"\"*\"",
		"\",\"",
		"\"(+)\"",
		"\"<\"",
		"\"<=\"",
		"\">\"",
		"\">=\"",
		"\"=\"",
		"\"!=\"",
		"\"<>\"",
		"\"(\"",
		"\")\"",
		"\"{\"",
		"\"}\"",
		"\"*=\"",
		"\"=*\"",
		"\"*=*\""
	};
}
