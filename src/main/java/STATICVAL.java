/**
 * Holds the version text and the language codes; TransText compares Baranodon.lang with JP.
 */
interface STATICVAL{
	String VERSION_TEXT="Version 1.00";
	int JP=0,ENG=1;
}
