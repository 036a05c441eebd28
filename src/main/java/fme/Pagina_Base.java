/*
 * Actions that fmeFrame's menus and validation run on a page.
 */
package fme;

interface Pagina_Base {
	void print_page();

	void clear_page();

	CHValid_Grp validar_pg();
}
