/*
 * Tests the operation page (Frame_Operacao) through its widgets and CBData.Operacao. They check
 * that dates inside the allowed window are stored, that an alínea A area 2 shows the alínea C
 * checkbox, and that the ZIF answers toggle which fields are editable. A further test checks that
 * the validation messages change with the ZIF, PGF and alínea answers.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

public class OperacaoTest extends FmeTestBase {

	Frame_Operacao pag = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");

	// as the user does: type, then Enter
	private void escrever(JTextField f, String s) {
		f.setText(s);
		// postActionEvent fires the field's action listeners as Enter would; setText alone may not
		// store the value.
		f.postActionEvent();
	}

	// without the PGF area, whose message also ends in "Área - "
	private String mensagens() {
		return pag.validar_pg().toString().replace("PGF Área", "PGF");
	}

	@Test
	public void datesInsideTheWindowAreKeptAndAlineaAShowsAlineaC() {
		escrever(pag.getJTextField_initInv(), "2010-07-01");
		escrever(pag.getJTextField_endInv(), "2014-12-31");
		// Both dates reach the data model unchanged.
		assertEquals("2010-07-01", CBData.Operacao.getByName("initInv").v);
		assertEquals("2014-12-31", CBData.Operacao.getByName("endInv").v);

		assertFalse(pag.getJCheckBox_alineaC_combo1_Sim().isVisible());
		// A non-empty alínea A area 2 shows the alínea C checkbox, and emptying it hides it again.
		escrever(pag.getJTextField_alineaA_area2(), "3.5");
		assertTrue(pag.getJCheckBox_alineaC_combo1_Sim().isVisible());
		escrever(pag.getJTextField_alineaA_area2(), "");
		assertFalse(pag.getJCheckBox_alineaC_combo1_Sim().isVisible());
	}

	@Test
	public void zifAndPgfAnswersUnlockTheirFields() {
		// Answering yes stores "1" in temZif and makes the ZIF and decree fields editable;
		// answering no makes the ZIF field read-only again.
		pag.getJCheckBox_ZIF_Sim().doClick();
		assertEquals("1", CBData.Operacao.getByName("temZif").v);
		assertTrue(pag.getJTextField_Zif().isEditable());
		assertTrue(pag.getJTextField_Decreto().isEditable());
		pag.getJCheckBox_ZIF_Nao().doClick();
		assertFalse(pag.getJTextField_Zif().isEditable());
		assertTrue(pag.getJTextField_PGF_N().isEditable());
	}

	@Test
	public void validationFollowsTheAnswers() {
		// On a fresh form neither the ZIF, PGF nor area details are requested.
		String m = mensagens();
		assertTrue(m.contains("2 - Dados Gerais da Operação"));
		assertTrue(m.contains("Nome da exploração - Preenchimento obrigatório"));
		assertTrue(m.contains("O projecto situa-se no âmbito de uma ZIF ?"));
		assertFalse(m.contains("PGF Ref."));
		assertFalse(m.contains("ZIF - "));
		assertFalse(m.contains("Área - "));

		// Values are set in the data model directly; validation reads them from there, not from
		// the widgets.
		CBData.Operacao.getByName("temPGF").setStringValue("0");
		CBData.Operacao.getByName("temZif").setStringValue("1");
		m = mensagens();
		assertTrue(m.contains("ZIF - Preenchimento obrigatório"));
		assertTrue(m.contains("Decreto regulamentar"));
		assertTrue(m.contains("PGF para aprovação"));
		// Ticking PGF apresentado withdraws the PGF-for-approval message.
		pag.getJCheckBox_PGFApresentado().doClick();
		assertFalse(mensagens().contains("PGF para aprovação"));

		CBData.Operacao.getByName("temPGF").setStringValue("1");
		escrever(pag.getJTextField_alineaA_Parcelas1(), "2");
		m = mensagens();
		assertTrue(m.contains("PGF Ref. - Preenchimento obrigatório"));
		assertTrue(m.contains("Área - Preenchimento obrigatório"));
		// alínea C is asked for while it is shown
		assertEquals(3, m.split("Outras despesas associadas").length - 1);
	}
}
