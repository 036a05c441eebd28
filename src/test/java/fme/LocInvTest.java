/*
 * Tests the local-investment table page (CBData.LocalInv) through the same Swing table and page
 * validation the user reaches. They check that choosing a concelho fills its code and PROF and
 * clears a stale freguesia, that predio counts rows per local and renumbers after a delete, and
 * which validation messages appear. The helper type writes through the JTable's model, the route
 * the tests use when they expect dependent columns to update. The helper row sets values directly
 * with setColValue. The helper validar reads the page's messages back as one string, which the
 * assertions search for fragments.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JButton;

import org.junit.Test;

public class LocInvTest extends FmeTestBase {

	/**
	 * Shared table every helper and test writes to and reads back.
	 */
	CBTabela_LocalInv t = CBData.LocalInv;

	void type(String col, int row, String v) {
		// getColIndex turns the column name into the model index setValueAt needs.
		t.handler.j.getModel().setValueAt(v, row, t.getColIndex(col));
	}

	// a complete row of the given local, tipologia and area
	void row(int r, String local, String tip, String area) {
		t.setColValue("n_local", r, local);
		// "P" + r gives each row its own reference, e.g. "P0" for row 0.
		t.setColValue("pgf", r, "P" + r);
		t.setColValue("tipologia", r, tip);
		// The description comes from CTabelas.TipoFlor rather than a literal, so it matches
		// whatever text that table holds for the code.
		t.setColValue("tipologia_d", r, CTabelas.TipoFlor.lookup(0, tip, 1));
		// This concelho/freguesia pair is the one the first test sees the page derive from
		// "Coimbra" and "Antanhol", so validarFreg reports nothing for these rows.
		t.setColValue("concelho", r, "0603");
		t.setColValue("concelho_d", r, "Coimbra");
		t.setColValue("freguesia", r, "060302");
		t.setColValue("freguesia_d", r, "Antanhol");
		t.setColValue("area", r, area);
		t.setColValue("prof", r, "03");
		t.setColValue("prof_d", r, "PROF Centro Litoral");
		// validarChecksEmptyIncompleteAndP3 shows this value passes the P3 PINV format check,
		// while the same digits starting with 8 fail it.
		t.setColValue("nparcelario", r, "9123456789012");
	}

	String validar() {
		return ((Pagina_Base) fmeFrame.Paginas.getPage("LocInv")).validar_pg().toString();
	}

	/**
	 * Depth-first search of the component tree for the first JButton whose tooltip equals tip;
	 * returns null when none matches.
	 */
	static JButton button(Container c, String tip) {
		for (Component x : c.getComponents()) {
			if (x instanceof JButton && tip.equals(((JButton) x).getToolTipText())) return (JButton) x;
			if (x instanceof Container) {
				JButton b = button((Container) x, tip);
				if (b != null) return b;
			}
		}
		return null;
	}

	@Test
	public void concelhoFillsCodeAndProfAndEmptiesFreguesia() {
		// Typing the concelho name fills the code column and prof_d in the same row.
		type("concelho_d", 0, "Coimbra");
		assertEquals("0603", t.getColValue("concelho", 0));
		assertEquals("PROF Centro Litoral", t.getColValue("prof_d", 0));
		type("freguesia_d", 0, "Antanhol");
		assertEquals("060302", t.getColValue("freguesia", 0));
		// Switching to another concelho replaces code and PROF and blanks both freguesia columns,
		// since the old freguesia was tied to Coimbra.
		type("concelho_d", 0, "Viseu");
		assertEquals("1823", t.getColValue("concelho", 0));
		assertEquals("04", t.getColValue("prof", 0));
		assertEquals("PROF Dão-Lafões", t.getColValue("prof_d", 0));
		assertEquals("", t.getColValue("freguesia", 0));
		assertEquals("", t.getColValue("freguesia_d", 0));
	}

	@Test
	public void predioCountsRowsOfEachLocalAndDeleteRenumbers() {
		String[] locais = { "1", "1", "2", "1" };
		for (int i = 0; i < 4; i++) type("n_local", i, locais[i]);
		// predio is a running count within each local: locals 1,1,2,1 give 1,2,1,3.
		String[] p = { "1", "2", "1", "3" };
		for (int i = 0; i < 4; i++) assertEquals(p[i], t.getColValue("predio", i));
		// Deleting row 1 (the second row of local 1) leaves locals 1,2,1, so predio becomes 1,1,2.
		t.handler.j.setRowSelectionInterval(1, 1);
		button(fmeFrame.Paginas.getPage("LocInv"), "Apagar Linha").doClick();
		assertEquals("2", t.getColValue("n_local", 1));
		assertEquals("1", t.getColValue("predio", 0));
		assertEquals("1", t.getColValue("predio", 1));
		assertEquals("2", t.getColValue("predio", 2));
	}

	@Test
	public void validarChecksEmptyIncompleteAndP3() {
		// An empty table yields only the empty-list message.
		assertTrue(validar().contains("Lista vazia"));
		row(0, "1", "01", "1");
		assertFalse(validar().contains("P3 PINV"));
		// Breaking the P3 number and blanking pgf in the same row produces both messages; row
		// index 0 is reported as "Linha 1".
		t.setColValue("nparcelario", 0, "8123456789012");
		t.setColValue("pgf", 0, "");
		String s = validar();
		assertTrue(s.contains("Linha 1: Formato de N.º P3 PINV incorrecto"));
		assertTrue(s.contains("Linha 1 incompleta"));
	}

	@Test
	public void validar2ComparesLocalsAndAreasWithOperacao() {
		// Both rows are local 1 with tipologia 01 (Reconversão), so there is one local and an area
		// of 1.004 + 2.003 = 3.007.
		row(0, "1", "01", "1.004");
		row(1, "1", "01", "2.003");
		CBData.Operacao.getByName("alineaA_parcelas1").setStringValue("2");
		CBData.Operacao.getByName("alineaA_area1").setStringValue("3.01");
		CBData.Operacao.getByName("alineaA_parcelas2").setStringValue("1");
		// Declaring 2 locals for Reconversão mismatches the single local, while 3.007 is accepted
		// against 3.01. Beneficiação declares 1 local but no row has that tipologia.
		String s = validar();
		assertTrue(s.contains("locais para a tipologia \"Reconversão"));
		assertFalse(s.contains("área total para a tipologia \"Reconversão"));
		assertTrue(s.contains("locais para a tipologia \"Beneficiação"));
		CBData.Operacao.getByName("alineaA_parcelas1").setStringValue("1");
		CBData.Operacao.getByName("alineaA_area1").setStringValue("3");
		// With 1 local declared the count now agrees, but 3.007 against 3 raises the area message.
		s = validar();
		assertFalse(s.contains("locais para a tipologia \"Reconversão"));
		assertTrue(s.contains("área total para a tipologia \"Reconversão"));
	}

	@Test
	public void validar3ChecksOwnerByFormaExploracao() {
		row(0, "1", "01", "1");
		t.setColValue("f_explora_d", 0, "Conta Própria");
		t.setColValue("nome_prop", 0, "Ana");
		t.setColValue("rede_nat", 0, "1");
		row(1, "2", "01", "1");
		t.setColValue("f_explora_d", 1, "Arrendamento");
		t.setColValue("rede_nat", 1, "1");
		row(2, "3", "01", "1");
		t.setColValue("f_explora_d", 2, "Baldio");
		t.setColValue("rede_nat", 2, "1");
		t.setColValue("nome_prop", 2, "Junta");
		t.setColValue("nif_prop", 2, "123456789");
		// Conta Própria must leave the owner name empty, and Arrendamento needs a name and NIF.
		// Baldio accepts both filled in.
		String s = validar();
		assertTrue(s.contains("Nome do Proprietário - Não se pode preencher"));
		assertTrue(s.contains("Linha 2 incompleta: Nome do Proprietário"));
		assertTrue(s.contains("Linha 2 incompleta: NIF"));
		assertFalse(s.contains("Linha 3 incompleta"));
		// Counts occurrences: n matches split the text into n + 1 pieces. Only two of the three
		// rows with rede_nat "1" are flagged.
		assertEquals(2, s.split("Regime Florestal - Não se pode").length - 1);
	}

	@Test
	public void validar4ChecksNumberingAndConcelho() {
		row(0, "1", "01", "1");
		row(1, "1", "01", "1");
		row(2, "2", "01", "1");
		// A concelho description that differs from the row's code "0603" is reported against row
		// index 2, shown as Linha 3.
		t.setColValue("concelho_d", 2, "Porto");
		String s = validar();
		assertFalse(s.contains("coerente a numeração"));
		assertTrue(s.contains("Linha 3: Concelho - Concelho selecionado não se aplica"));
		// Locals 1,1,3 skip 2, which breaks the numbering; locals 1,1,2 did not.
		t.setColValue("n_local", 2, "3");
		assertTrue(validar().contains("Local - Não se encontra coerente a numeração"));
	}

	@Test
	public void validarFregChecksFreguesiaOfConcelho() {
		row(0, "1", "01", "1");
		row(1, "2", "01", "1");
		row(2, "3", "01", "1");
		assertFalse(validar().contains("Freguesia não corresponde"));
		// A freguesia code from another concelho and an empty one are both reported, each on its
		// own row.
		t.setColValue("freguesia", 1, "100902");
		t.setColValue("freguesia", 2, "");
		String s = validar();
		assertTrue(s.contains("Linha 2: Freguesia não corresponde ao Concelho seleccionado."));
		assertTrue(s.contains("Linha 3: Freguesia não corresponde ao Concelho seleccionado."));
		assertFalse(s.contains("Linha 1: Freguesia"));
	}

	@Test
	public void validarGEOWantsOneGeoPerLocal() {
		row(0, "1", "01", "1");
		row(1, "1", "01", "1");
		row(2, "2", "01", "1");
		// Typing a path into geo_dir sets the geo flag to "1"; clearing it again empties geo.
		type("geo_dir", 0, "/nao/existe.shp");
		assertEquals("1", t.getColValue("geo", 0));
		// Local 2 has no GEO, local 1 has one, and the path is checked on disk.
		String s = validar();
		assertTrue(s.contains("Local 2 GEO - Preenchimento obrigatório"));
		assertFalse(s.contains("Local 1 GEO"));
		assertTrue(s.contains("o ficheiro GEO /nao/existe.shp não existe"));
		type("geo_dir", 1, "/nao/existe2.shp");
		// A second GEO in another row of local 1 is refused.
		assertTrue(validar().contains("Local 1 não pode ter mais do que um GEO"));
		type("geo_dir", 1, "");
		assertEquals("", t.getColValue("geo", 1));
	}

	@Test
	public void operationNutsAndProfFollowTheRowsWhenClearedOrOpened() throws Exception {
		row(0, "1", "01", "");
		// Typing the area of a row is what fills the operation's NUTS and PROF fields checked
		// below.
		type("area", 0, "5");
		String[] campos = { "nuts_ii_d", "nuts_iii_d", "Prof" };
		String[] valores = { "Centro", "Baixo Mondego", "PROF Centro Litoral" };
		for (int i = 0; i < 3; i++) {
			assertEquals(valores[i], CBData.Operacao.getByName(campos[i]).v);
			// a form whose operation page lacks them
			CBData.Operacao.getByName(campos[i]).clear();
		}
		// After an XML write and read, the values cleared above are back, taken from the table
		// rows.
		File f = File.createTempFile("form", ".xml");
		CBData.xml_write(f);
		CBData.xml_read(f);
		for (int i = 0; i < 3; i++)
			assertEquals(valores[i], CBData.Operacao.getByName(campos[i]).v);

		((Pagina_Base) fmeFrame.Paginas.getPage("LocInv")).clear_page();
		for (int i = 0; i < 3; i++)
			assertEquals("", CBData.Operacao.getByName(campos[i]).v);
	}
}
