/*
 * Tests the Desp_Esp page's tables in CBData. It checks how a value entered in one column fills,
 * keeps or empties other cells in the same row, and how the interventions table is rebuilt from
 * the expense tables. It also checks which messages validation gives for incomplete rows and
 * repeated locals, and which locals each table's combo offers. Values go in through the inherited
 * type helper, or straight through setColValue.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

public class DespEspTest extends FmeTestBase {

	CBTabela_beneficiacao ben = CBData.Ben;

	String validar() {
		// An empty string means the page found nothing wrong, as the first assertion of
		// validarIncompleteAndRepeated shows.
		return ((Pagina_Base) fmeFrame.Paginas.getPage("Desp_Esp")).validar_pg().toString();
	}

	@Test
	public void desramacoesRules() {
		type(ben, "desramacoes_especie", 0, "Pinheiro");
		type(ben, "n_arvores_desramar", 0, "100");
		type(ben, "altura_desramacao_d", 0, "3 m / 5 cm");
		// The height code is derived from the chosen description, here "02".
		assertEquals("02", ben.getColValue("altura_desramacao", 0));
		assertEquals("100", ben.getColValue("n_arvores_desramar", 0));
		// Emptying the species also empties the count, the description and the code of that row.
		type(ben, "desramacoes_especie", 0, "");
		assertEquals("", ben.getColValue("n_arvores_desramar", 0));
		assertEquals("", ben.getColValue("altura_desramacao_d", 0));
		assertEquals("", ben.getColValue("altura_desramacao", 0));

		// Row 1 has no species, so its count and its height are refused and stay empty.
		type(ben, "n_arvores_desramar", 1, "50");
		assertEquals("", ben.getColValue("n_arvores_desramar", 1));
		type(ben, "altura_desramacao_d", 1, "2 m / 3 cm");
		assertEquals("", ben.getColValue("altura_desramacao_d", 1));
		assertEquals("", ben.getColValue("altura_desramacao", 1));
	}

	@Test
	public void podasRules() {
		// Without podas_formacao on the row, cap_d, cap and the count are all refused.
		type(ben, "cap_d", 0, "30-60");
		assertEquals("", ben.getColValue("cap_d", 0));
		assertEquals("", ben.getColValue("cap", 0));
		type(ben, "n_arvores_podar", 0, "30");
		assertEquals("", ben.getColValue("n_arvores_podar", 0));

		type(ben, "podas_formacao", 0, "Sobreiro");
		type(ben, "n_arvores_podar", 0, "30");
		type(ben, "cap_d", 0, ">60");
		// ">60" is stored as the code "03".
		assertEquals("03", ben.getColValue("cap", 0));
		assertEquals("30", ben.getColValue("n_arvores_podar", 0));
		type(ben, "podas_formacao", 0, "");
		assertEquals("", ben.getColValue("n_arvores_podar", 0));
		assertEquals("", ben.getColValue("cap_d", 0));
		assertEquals("", ben.getColValue("cap", 0));
	}

	@Test
	public void rebuildsInterventions() {
		CBTabela_LocalInv inv = CBData.LocalInv;
		// Local 1 gets tipologia 02 and local 2 gets tipologia 03. The Melhoria row goes on local
		// 2, and the Beneficiação and Outras despesas rows go on local 1.
		type(inv, "n_local", 0, "1");
		type(inv, "tipologia_d", 0, CTabelas.TipoFlor.lookup(0, "02", 1));
		type(inv, "n_local", 1, "2");
		type(inv, "tipologia_d", 1, CTabelas.TipoFlor.lookup(0, "03", 1));
		type(CBData.Melhoria, "n_local", 0, "2");
		type(ben, "n_local", 0, "1");
		type(CBData.Outras_desp, "n_local", 0, "1");
		type(CBData.Outras_desp, "outras_despesas", 0, "Vedação");
		assertEquals("1", CBData.Melhoria.getColValue("idx", 0));

		CBTabela_Intervencoes it = CBData.Intervencoes;
		// Rows are grouped by local and numbered from 1 in n_dossier. Only the Outras despesas row
		// carries a description, and the fourth row stays empty.
		String[][] esperado = {
				{ "1", "1", "Beneficiação de material de base - desbastes e podas", "" },
				{ "2", "1", "Outras despesas", "Vedação" },
				{ "3", "2", "Melhoria de povoamentos - desbastes e podas", "" } };
		for (int i = 0; i < esperado.length; i++) {
			assertEquals(esperado[i][0], it.getColValue("n_dossier", i));
			assertEquals(esperado[i][1], it.getColValue("n_local", i));
			assertEquals(esperado[i][2], it.getColValue("rubricas_d", i));
			assertEquals(esperado[i][3], it.getColValue("descricao", i));
		}
		assertTrue(it.isRowEmpty(3));

		// a row moved to local 2 follows it in the list
		type(CBData.Outras_desp, "n_local", 0, "2");
		// The moved row becomes the third row of the list, now under local 2.
		assertEquals("Outras despesas", it.getColValue("rubricas_d", 2));
		assertEquals("2", it.getColValue("n_local", 2));
	}

	@Test
	public void validarIncompleteAndRepeated() {
		// A fresh form gives no errors.
		assertEquals("", validar());
		CBData.Outras_desp.setColValue("n_local", 0, "1");
		// Outras_desp row 0 has no description, and Op_comp rows 0 and 2 share local 2.
		CBData.Op_comp.setColValue("n_local", 0, "2");
		CBData.Op_comp.setColValue("n_local", 2, "2");
		String s = validar();
		assertTrue(s, s.contains("Linha 1 incompleta: Descrição - Preenchimento obrigatório"));
		assertTrue(s, s.contains("Operações complementares\n        Na Linha 1 encontra-se um local repetido"));
		// Only the first row of the pair is named: Linha 1 for row 0, not Linha 3.
		assertFalse(s, s.contains("Na Linha 3"));
		CBData.Outras_desp.setColValue("outras_despesas", 0, "Vedação");
		// Filling in the description and giving row 2 another local remove both errors.
		CBData.Op_comp.setColValue("n_local", 2, "3");
		assertEquals("", validar());
		ben.setColValue("n_local", 4, "1");
		ben.setColValue("n_local", 5, "1");
		// Rows 4 and 5 repeat local 1, and the report names Linha 5, which is row 4.
		assertTrue(validar().contains("Beneficiação material base\n        Na Linha 5 encontra-se um local repetido"));
	}

	@Test
	public void localListsOfferTheLocalsOfTheirRubricasTipologia() {
		String[] tipologias = { "01", "02", "03", "05" };
		for (int i = 0; i < 4; i++) {
			type(CBData.LocalInv, "n_local", i, "" + (i + 1));
			type(CBData.LocalInv, "tipologia_d", i, CTabelas.TipoFlor.lookup(0, tipologias[i], 1));
		}
		// rubricas 05, 03, 04 and 07 of Operacao: tipologias 03, 05, 01 and 01
		CBTabela_DespEsp[] tabs = { CBData.Melhoria, CBData.Instal_aprov, CBData.Op_comp, CBData.Outras_desp };
		String[] locais = { "3", "4", "1", "1" };
		for (int t = 0; t < 4; t++) {
			JTable j = tabs[t].handler.j;
			// getCellEditor takes a view index, so model column 1 is converted first.
			int col = j.convertColumnIndexToView(1);
			JComboBox cb = (JComboBox) j.getCellEditor(0, col).getTableCellEditorComponent(j, "", false, 0, col);
			// Each combo holds two items, and the second is the local whose tipologia matches the
			// table's rubrica.
			assertEquals(tabs[t].tag, 2, cb.getItemCount());
			assertEquals(tabs[t].tag, locais[t], cb.getItemAt(1));
		}
	}
}
