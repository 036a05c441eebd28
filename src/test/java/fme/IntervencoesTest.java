/*
 * Tests the interventions page. A row's gross cost follows its VAT rate and the regime, and the
 * three cost tables feed the financing rows and the operation's total investment. Some columns are
 * required or forbidden depending on another column of the same row. The normal regime hides the
 * gross columns and totals. Deleting a row renumbers the dossiers and recomputes the totals. The
 * helpers read numbers, set the regime and tell whether a table column is in view.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntervencoesTest extends FmeTestBase {

	Frame_Intervencoes pag = (Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes");

	static double num(String s) {
		return _lib.to_double(s);
	}

	static void regime(String r) {
		CBData.RegimeIva.getByName("regime_iva").setStringValue(r);
	}

	static boolean shown(CBTabela t, String col) {
		// JTable gives -1 for a model column that has been removed from the view, so a hidden
		// column reads as false.
		return t.handler.j.convertColumnIndexToView(t.getColIndex(col)) >= 0;
	}

	String validar() {
		return pag.validar_pg().toString();
	}

	@Test
	public void grossTotalFollowsVatRegime() {
		CBTabela_Infraestruturas t = CBData.Infraestruturas;
		regime("2");
		// typed in the rate field it shares with taxa, the pro rata stays
		Frame_IdPromotor ip = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		ip.getJTextField_Taxa().setText("40");
		ip.getJTextField_Taxa().postActionEvent();
		assertEquals("40", CBData.RegimeIva.getByName("pro_rata").v);
		type(t, "taxa_iva", 0, "23");
		type(t, "total_siva", 0, "1000");
		// 1138 matches 1000 plus 60% of the 230 of VAT at 23%, that is, with a pro rata of 40.
		assertEquals(1138, num(t.getColValue("total_civa", 0)), 0.001);
		assertEquals("1000", CBData.InfraestruturasR.getByName("total_sIva").v);
		assertEquals("1138", CBData.InfraestruturasR.getByName("total_cIva").v);
		assertEquals("1138", pag.getJTextfield_infraTotal2().getText());
		// another pro rata, then another regime: the table's total and the financing's follow
		ip.getJTextField_Taxa().setText("25");
		ip.getJTextField_Taxa().postActionEvent();
		// At 25 the counted VAT is 230 × 0.75 = 172.5, which gives 1172.5, and the financing total
		// follows.
		assertEquals("1172.5", CBData.InfraestruturasR.getByName("total_cIva").v);
		assertEquals("1172.5", CBData.FinancIndR.getByName("totalCiva").v);

		regime("0");
		// Regime "0" counts all the VAT: 1000 × 1.23 = 1230, which also becomes the operation's
		// invTotal.
		assertEquals(1230, num(t.getColValue("total_civa", 0)), 0.001);
		assertEquals("1230", CBData.InfraestruturasR.getByName("total_cIva").v);
		assertEquals("1230", CBData.Operacao.getByName("invTotal").v);
		type(t, "taxa_iva", 1, "23");
		type(t, "total_siva", 1, "100");
		assertEquals("1100", CBData.InfraestruturasR.getByName("total_sIva").v);
		// The second row adds 100 net and 123 gross, giving 1100 and 1353.
		assertEquals("1353", CBData.InfraestruturasR.getByName("total_cIva").v);
	}

	@Test
	public void showingPageListsInterventionsAndFeedsFinancing() {
		CBData.LocalInv.setColValue("n_local", 0, "1");
		CBData.Prep.setColValue("n_local", 0, "1");
		// With local 1 in both LocalInv and Prep, on_show lists one intervention row for it as
		// dossier 1 and leaves row 2 empty.
		pag.on_show();
		CBTabela_Intervencoes i = CBData.Intervencoes;
		assertEquals("1", i.getColValue("n_local", 0));
		assertEquals(CBData.Prep.PAG.jLabel_localInter.getText(), i.getColValue("rubricas_d", 0));
		assertEquals("1", i.getColValue("n_dossier", 0));
		assertTrue(i.isRowEmpty(1));
		assertSame(i.handler.model, pag.getJTable_intervencoes().getModel());

		type(i, "total_siva", 0, "100");
		assertEquals("100", CBData.IntervencoesR.getByName("total_sIva").v);
		// the first value typed in a new row reaches the financing
		type(CBData.Infraestruturas, "total_siva", 0, "200");
		// The infrastructure row becomes dossier 2 as soon as its first value is typed.
		assertEquals("2", CBData.FinancInd.getColValue("dossier", 1));
		type(CBData.Infraestruturas, "taxa_iva", 0, "23");
		type(CBData.OCE, "taxa_iva_d", 0, "23");
		type(CBData.OCE, "total_siva", 0, "300");
		assertEquals("2", CBData.Infraestruturas.getColValue("n_dossier", 0));
		// Dossiers run across the tables in order: interventions 1, infrastructures 2, OCE 3.
		assertEquals("3", CBData.OCE.getColValue("dossier", 0));

		CBTabela_FinancInd f = CBData.FinancInd;
		// Gross costs: 100 has no rate typed, 200 × 1.23 = 246, and 300 × 1.23 = 369.
		String[][] esperado = { { "1", "100", "100" }, { "2", "200", "246" }, { "3", "300", "369" } };
		for (int r = 0; r < 3; r++) {
			assertEquals(esperado[r][0], f.getColValue("dossier", r));
			assertEquals(num(esperado[r][1]), num(f.getColValue("custoInvSIva_d", r)), 0.001);
			assertEquals(num(esperado[r][2]), num(f.getColValue("custoInvCIva_d", r)), 0.001);
		}
		// There are only three cost rows, so the fourth financing row stays empty.
		assertEquals("", f.getColValue("dossier", 3));
		assertEquals("600", CBData.FinancIndR.getByName("totalSiva").v);
		// invTotal is the gross sum: 100 + 246 + 369 = 715.
		assertEquals("715", CBData.Operacao.getByName("invTotal").v);

		type(CBData.OCE, "total_siva", 0, "400");
		assertEquals("700", CBData.FinancIndR.getByName("totalSiva").v);
		// OCE at 400 gives 492 gross, so the net total goes from 600 to 700 and the gross from 715
		// to 838.
		assertEquals("838", CBData.Operacao.getByName("invTotal").v);
	}

	@Test
	public void caminhoDependsOnInvestment() {
		CBTabela_Infraestruturas t = CBData.Infraestruturas;
		// Cells are typed with the investment's display name, and the table stores its code.
		type(t, "inv_d", 0, CTabelas.Investimento.getDesign("01"));
		type(t, "est_caminho_d", 0, "Bom");
		type(t, "inv_d", 1, CTabelas.Investimento.getDesign("02"));
		type(t, "inv_d", 2, CTabelas.Investimento.getDesign("04"));
		type(t, "est_caminho_d", 2, "Mau");
		type(t, "alarg_caminho_d", 2, CTabelas.SimNao.data_table.get(0)[1]);
		assertEquals("02", t.getColValue("inv", 1));
		String s = validar();
		// Row 1 (investment "01") must not have a road state. Row 2 ("02") needs both the road
		// state and the widening. Row 3 ("04") is asked for neither.
		assertTrue(s, s.contains("Linha 1 a coluna Estado Caminho não se pode preencher"));
		assertFalse(s, s.contains("Linha 1 incompleta: Estado Caminho"));
		assertTrue(s, s.contains("Linha 2 incompleta: Estado Caminho - Preenchimento obrigatório"));
		assertTrue(s, s.contains("Linha 2 incompleta: Alargamento Caminho - Preenchimento obrigatório"));
		assertFalse(s, s.contains("Linha 2 a coluna"));
		assertFalse(s, s.contains("Linha 3 incompleta: Estado Caminho"));
		assertFalse(s, s.contains("Linha 3 incompleta: Alargamento Caminho"));
	}

	@Test
	public void oceParcelarioAndDescription() {
		CBTabela_OCE t = CBData.OCE;
		// Row 1 (expense "01") fails the parcel format with "123". Row 2 ("08") passes with 13
		// digits but must not have a description. Row 3, typed "outros", is stored as "09" and
		// needs a description. Row 4 ("04") gets no parcel message.
		type(t, "despesas_d", 0, CTabelas.Despesas.getDesign("01"));
		type(t, "nparcelario", 0, "123");
		type(t, "despesas_d", 1, CTabelas.Despesas.getDesign("08"));
		type(t, "nparcelario", 1, "9123456789012");
		type(t, "descricao", 1, "rede");
		type(t, "despesas_d", 2, "outros");
		type(t, "despesas_d", 3, CTabelas.Despesas.getDesign("04"));
		assertEquals("09", t.getColValue("despesas", 2));
		String s = validar();
		assertTrue(s, s.contains("Linha 1: Formato de N.º P3 PINV incorrecto"));
		assertFalse(s, s.contains("Linha 2: Formato"));
		assertFalse(s, s.contains("Linha 3: Formato"));
		assertFalse(s, s.contains("Linha 4: Formato"));
		assertTrue(s, s.contains("Na Linha 2 a Descrição não pode ser preenchido"));
		assertTrue(s, s.contains("Na Linha 3 a Descrição - Preenchimento obrigatório"));
		assertFalse(s, s.contains("Na Linha 1 a Descrição"));
		// Row 1's Local is still empty.
		assertTrue(s, s.contains("Na Linha 1 o campo Local - Preenchimento obrigatório"));
		type(t, "descricao", 2, "limpeza");
		assertFalse(validar().contains("Na Linha 3 a Descrição"));
	}

	@Test
	public void normalRegimeHidesGrossColumnsAndTotals() {
		Frame_Financ fin = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
		Frame_IdPromotor ip = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		try {
			// the normal regime deducts the VAT: it is left out of the costs
			assertTrue(ip.getJCheckBox_RN().getText().startsWith("Regime normal"));
			// Clicking "Regime normal" sets regime "1", and both pages drop their VAT display.
			ip.getJCheckBox_RN().doClick();
			assertEquals("1", CBData.RegimeIva.getByName("regime_iva").v);
			assertFalse(pag.showIVA);
			assertFalse(fin.showIVA);
			assertFalse(shown(CBData.Intervencoes, "total_civa"));
			assertFalse(shown(CBData.Infraestruturas, "total_civa"));
			assertFalse(shown(CBData.Infraestruturas, "taxa_iva"));
			assertFalse(shown(CBData.OCE, "total_civa"));
			assertFalse(shown(CBData.FinancInd, "custoInvCIva_d"));
			assertFalse(pag.jTextField_interTotal2.isVisible());
			assertFalse(pag.jLabel_interTotal2.isVisible());
			assertFalse(pag.getJTextfield_infraTotal2().isVisible());
			assertFalse(pag.getJTextfield_OCETotal2().isVisible());
			assertFalse(fin.getJTextFieldTotalApoio().isVisible());
			type(CBData.Infraestruturas, "comprimento", 0, "2");
			type(CBData.Infraestruturas, "total_siva", 0, "500");
			// In regime "1" the gross cell copies the net value, 500, and so does invTotal.
			assertEquals("500", CBData.Infraestruturas.getColValue("total_civa", 0));
			assertEquals("500", CBData.Operacao.getByName("invTotal").v);

			assertTrue(ip.getJCheckBox_AR().getText().startsWith("Isento ou não sujeito, sem direito a dedução"));
			// "Isento" brings every hidden column and total back.
			ip.getJCheckBox_AR().doClick();
			assertTrue(pag.showIVA);
			assertTrue(shown(CBData.Intervencoes, "total_civa"));
			assertTrue(shown(CBData.Infraestruturas, "total_civa"));
			assertTrue(shown(CBData.OCE, "total_civa"));
			assertTrue(shown(CBData.FinancInd, "custoInvCIva_d"));
			assertTrue(pag.jTextField_interTotal2.isVisible());
			assertTrue(pag.getJTextfield_infraTotal2().isVisible());
			assertTrue(pag.getJTextfield_OCETotal2().isVisible());
			assertTrue(fin.getJTextFieldTotalApoio().isVisible());
		} finally {
			// The regime goes back to "0" whether or not an assertion failed.
			regime("0");
		}
	}

	@Test
	public void realisationDatesAreComparedWithTheOperationDatesThatAreSet() {
		CBData.Operacao.getByName("initInv").setStringValue("2011-01-01");
		CBData.Operacao.getByName("endInv").setStringValue("2013-12-31");
		type(CBData.OCE, "data_d", 0, "2012/05");
		CBData.Intervencoes.setColValue("data_rel", 0, "2012/05");
		// With the tag set to Operacao, clear_page empties the operation's dates, so there is
		// nothing to compare the realisation dates with.
		fmeFrame.Paginas.tag = "Operacao";
		((Pagina_Base) fmeFrame.Paginas.getPage("Operacao")).clear_page();
		assertFalse(validar().contains("Data de realização"));
		// with the start date alone, both tables tell a row dated before it
		CBData.Operacao.getByName("initInv").setStringValue("2012-07-01");
		// split with limit -1 keeps the empty ends, so 3 pieces mean the message appears exactly
		// twice, once per table.
		String[] s = validar().split("Linha 1: Data de realização anterior à de Início do investimento", -1);
		assertEquals(3, s.length);
	}

	@Test
	public void deletingARowRecomputesDossiersTotalsAndFinancing() {
		CBTabela_Infraestruturas t = CBData.Infraestruturas;
		type(t, "taxa_iva", 0, "13");
		type(t, "total_siva", 0, "2000");
		type(t, "taxa_iva", 1, "23");
		type(t, "total_siva", 1, "500");
		type(CBData.OCE, "total_siva", 0, "300");
		// 2000 × 1.13 = 2260, plus 500 × 1.23 = 615, gives 2875.
		assertEquals("2875", CBData.InfraestruturasR.getByName("total_cIva").v);
		t.handler.j.setRowSelectionInterval(0, 0);
		// Presses the "Apagar Linha" button in the panel that holds the infrastructure table.
		LocInvTest.button(pag.getJScrollPane_infraestruturas().getParent(), "Apagar Linha").doClick();
		// The old row 2 becomes dossier 1, and the OCE row moves down to 2.
		assertEquals("1", t.getColValue("n_dossier", 0));
		assertEquals("2", CBData.OCE.getColValue("dossier", 0));
		assertEquals("500", CBData.InfraestruturasR.getByName("total_sIva").v);
		assertEquals("615", CBData.InfraestruturasR.getByName("total_cIva").v);
		// Net total is 500 + 300 = 800. Gross total is 615 + 300 = 915, since the OCE row has no
		// rate.
		assertEquals("800", CBData.FinancIndR.getByName("totalSiva").v);
		// the row that fell off the financing keeps no C/IVA cost
		assertEquals("", CBData.FinancInd.getColValue("custoInvCIva_d", 2));
		assertEquals("915", CBData.FinancIndR.getByName("totalCiva").v);
		assertEquals("915", CBData.Operacao.getByName("invTotal").v);
	}
}
