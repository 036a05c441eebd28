/*
 * Checks the financing page. Its rows come from the costs typed on the interventions page, each
 * row needs a support value, and the sum of those values shows in the page's total. Changing the
 * VAT regime several times must leave a single delete key listener on its table.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FinancTest extends FmeTestBase {

	@Test
	public void supportRequiredOnEachRowAndSummed() {
		assertTrue(validar("Financ").toString().contains("Estrutura de Financiamento\n        Lista vazia"));
		// the rows and their costs come from the interventions page
		type(CBData.Infraestruturas, "taxa_iva", 0, "23");
		type(CBData.Infraestruturas, "total_siva", 0, "1000");
		type(CBData.OCE, "taxa_iva_d", 0, "23");
		type(CBData.OCE, "total_siva", 0, "300");
		CBTabela_FinancInd f = CBData.FinancInd;
		// Two cost rows give two financing rows, and the second one gets dossier "2".
		assertEquals("2", f.getColValue("dossier", 1));
		String s = validar("Financ").toString();
		assertFalse(s, s.contains("Lista vazia"));
		assertTrue(s, s.contains("Linha 1 incompleta: Valor do apoio - Preenchimento obrigatório"));
		assertTrue(s, s.contains("Linha 2 incompleta: Valor do apoio"));

		type(f, "apoio_d", 0, "600");
		type(f, "apoio_d", 1, "150.5");
		// The two support values add up: 600 + 150.5 = 750.5, shown both in the record and in the
		// page's field.
		assertEquals("750.5", CBData.FinancIndR.getByName("totalApoio").v);
		Frame_Financ p = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
		assertEquals("750.5", p.getJTextFieldTotalAutoFinanc().getText());
		assertEquals(0, validar("Financ").count());
	}

	@Test
	public void regimeChangesLeaveOneDeleteKeyListener() {
		for (String r : new String[] { "1", "0", "5", "2" })
			CBData.RegimeIva.getByName("regime_iva").setStringValue(r);
		int n = 0;
		for (java.awt.event.KeyListener k : ((Frame_Financ) fmeFrame.Paginas.getPage("Financ")).getJTable_Financ().getKeyListeners())
			if (k instanceof TableKeyListener) n++;
		// After four regime changes in a row, exactly one listener of this kind is left.
		assertEquals(1, n);
	}
}
