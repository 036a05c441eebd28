/*
 * Tests the intervention-locals page. The planting spacing gives the density, and validation
 * reports an empty list, incomplete or repeated locals, and the vegetation abundance and height
 * rules. The local combos list the locals of the investment-locals table, and the page's
 * validation also covers the species table. row writes straight into the data without on_update,
 * so only the column under test is left to type.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class LocInterTest extends FmeTestBase {

	CBTabela_LocalInter li = CBData.LocalInter;
	CBTabela_especies es = CBData.Instal;

	// every visible column filled, vegetation and abundance left to the test
	void row(int r, String local) {
		// Only the first 18 columns are filled, and only the visible ones among them.
		for (int c = 0; c < 18; c++)
			if (li.cols[c].visible) li.dados.elementAt(r)[c] = "x";
		li.setColValue("n_local", r, local);
	}

	String validar() {
		return ((Pagina_Base) fmeFrame.Paginas.getPage("LocInter")).validar_pg().toString();
	}

	@Test
	public void compassoGivesDensidade() {
		type(es, "compasso", 0, "2.5x4");
		// The expected 1000 equals 10000 divided by 2.5 × 4 = 10.
		assertEquals("1000", es.getColValue("densidade", 0));
		type(es, "compasso", 0, "");
		assertEquals("", es.getColValue("densidade", 0));
		// a side that is zero, or no number, is refused as a bad format is
		type(es, "compasso", 0, "2.5x4");
		// erros counts the single "Erro" box, and the refused value clears both the spacing and
		// the density.
		assertEquals(1, erros(() -> type(es, "compasso", 0, "0x4")));
		assertEquals("", es.getColValue("compasso", 0));
		assertEquals("", es.getColValue("densidade", 0));
	}

	@Test
	public void validarEmptyIncompleteAndRepeatedLocal() {
		assertTrue(validar().contains("Locais Intervenção - Lista vazia"));
		li.setColValue("n_local", 0, "1");
		String s = validar();
		assertFalse(s.contains("Lista vazia"));
		assertTrue(s.contains("Linha 1 incompleta: Exposição"));
		row(0, "1");
		row(1, "1");
		assertFalse(validar().contains("Linha 1 incompleta"));
		// Two complete rows with local 1 give the repeat message, and local 2 on the second row
		// removes it.
		assertTrue(validar().contains("Na Linha 1 o Local encontra-se repetido"));
		li.setColValue("n_local", 1, "2");
		assertFalse(validar().contains("repetido"));
	}

	@Test
	public void abundanceRequiredUnlessNoVegetation() {
		row(0, "1");
		row(1, "2");
		type(li, "vegetacao_d", 0, "Herbácea");
		// "Sem vegetação" is stored as "03", and with it the abundance must stay empty, while
		// Herbácea requires it.
		type(li, "vegetacao_d", 1, "Sem vegetação");
		type(li, "abundancia_d", 1, "Pouca");
		assertEquals("03", li.getColValue("vegetacao", 1));
		String s = validar();
		assertTrue(s.contains("Linha 1 incompleta: Abundância de Vegetação no sub-bosque - Preenchimento obrigatório"));
		assertTrue(s.contains("Linha 2 a coluna Abundância de Vegetação no sub-bosque não se pode preencher"));
		type(li, "abundancia_d", 0, "Nenhuma");
		type(li, "abundancia_d", 1, "");
		assertFalse(validar().contains("Abundância"));
	}

	@Test
	public void heightFollowsAbundance() {
		row(0, "1");
		row(1, "2");
		row(2, "3");
		type(li, "abundancia_d", 0, "Pouca");
		type(li, "abundancia_d", 1, "Nenhuma");
		type(li, "alt_vege", 1, "50");
		type(li, "alt_vege", 2, "30");
		String s = validar();
		assertTrue(s.contains("Na Linha 1 o campo Altura da Vegetação - Preenchimento obrigatório"));
		// Height is required with "Pouca" and forbidden with "Nenhuma" or with no abundance at
		// all.
		assertTrue(s.contains("Na Linha 2 o campo Altura da Vegetação não pode ser preenchido"));
		assertTrue(s.contains("Na Linha 3 o campo Altura da Vegetação não pode ser preenchido"));
		type(li, "alt_vege", 0, "40");
		type(li, "alt_vege", 1, "");
		type(li, "alt_vege", 2, "");
		assertFalse(validar().contains("Altura"));
	}

	@Test
	public void localCombosListLocalInvLocals() {
		String[][] inv = { { "1", "01" }, { "1", "01" }, { "2", "02" }, { "3", "04" }, { "4", "05" }, { "5", "03" } };
		for (int i = 0; i < inv.length; i++) {
			CBData.LocalInv.setColValue("n_local", i, inv[i][0]);
			CBData.LocalInv.setColValue("tipologia", i, inv[i][1]);
		}
		SteppedComboBox cb = new SteppedComboBox();
		li._populate_n_local(cb, 0);
		// Local 1 appears twice in LocalInv but only once in the list.
		assertEquals(6, cb.getItemCount()); // "" and 1..5
		cb = new SteppedComboBox();
		es._populate_n_local2(cb, 0);
		// The species list keeps only locals 1, 3 and 5, whose tipologia is 01, 04 and 03, leaving
		// out 02 and 05.
		assertEquals(4, cb.getItemCount());
		assertEquals("1", cb.getItemAt(1));
		assertEquals("3", cb.getItemAt(2));
		assertEquals("5", cb.getItemAt(3));
	}

	@Test
	public void validarReachesEspecies() {
		es.setColValue("n_local", 0, "1");
		// With only the local set, the species row still lacks its species.
		assertTrue(validar().contains("Linha 1 incompleta: Espécie"));
	}
}
