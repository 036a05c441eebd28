/*
 * Covers the promoter identification page. Choosing a municipality fills the district, region and
 * NUTS III fields, and choosing a district filters the municipalities. Which fields validation
 * asks for depends on the consultant, person type, beneficiary and VAT choices. The application
 * year field answers bad input with one error message. The promoter name in the page headers
 * follows typing, clearing and opening a form. The private validar runs the page's own validation
 * after checking its title and its five subgroups.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class IdPromotorTest extends FmeTestBase {

	private Frame_IdPromotor page() {
		return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
	}

	private String validar() {
		CHValid_Grp g = page().validar_pg();
		assertEquals(fmeFrame.Paginas.getCaption("IdPromotor"), g.title);
		// Each call checks that the page's messages come in five subgroups.
		assertEquals(5, g.grps.size());
		return g.toString();
	}

	@Test
	public void concelhoFillsDistritoAndNutsAndDistritoFiltersConcelhos() {
		Frame_IdPromotor p = page();
		JComboBox concelho = p.getJComboBox_Concelho();
		int todos = concelho.getItemCount();
		assertEquals(11, todos); // "" and the ten municipalities

		// Picking a municipality by name stores codes, not names, in the record and drives both
		// the district combo and the four derived read-only fields.
		concelho.setSelectedItem("Mira");
		assertEquals("0613", CBData.Promotor.getByName("concelho").v);
		assertEquals("06", CBData.Promotor.getByName("distrito").v);
		assertEquals("Coimbra", p.getJComboBox_Distrito().getSelectedItem());
		assertEquals("16", p.getJTextField_Regiao().getText());
		assertEquals("Centro", p.getJTextField_RegiaoD().getText());
		assertEquals("162", p.getJTextField_NutsIII().getText());
		assertEquals("Baixo Mondego", p.getJTextField_NutsIIID().getText());
		assertFalse(p.getJTextField_Regiao().isEditable());

		// Clearing the municipality blanks the derived fields but keeps the district already set.
		concelho.setSelectedItem("");
		assertEquals("", p.getJTextField_Regiao().getText());
		assertEquals("", p.getJTextField_RegiaoD().getText());
		assertEquals("", p.getJTextField_NutsIII().getText());
		assertEquals("", p.getJTextField_NutsIIID().getText());
		assertEquals("06", CBData.Promotor.getByName("distrito").v);

		// A district narrows the list to "" plus its own municipalities, here two of them.
		p.getJComboBox_Distrito().setSelectedItem("Leiria");
		assertEquals(3, concelho.getItemCount());
		assertEquals("Leiria", concelho.getItemAt(1));
		assertEquals("Marinha Grande", concelho.getItemAt(2));

		// Clearing the district brings back the full list of 11.
		p.getJComboBox_Distrito().setSelectedItem("");
		assertEquals(todos, concelho.getItemCount());
	}

	@Test
	public void consultantFieldsRequiredOnlyWithConsultant() {
		Frame_IdPromotor p = page();
		String cons = "Nº de Identificação Social do Consultor - Preenchimento obrigatório";
		String tec = "Nome do técnico responsável - Preenchimento obrigatório";
		// With neither consultant box ticked, the missing item is the yes/no choice itself.
		String s = validar();
		assertTrue(s.contains("entidade consultora - Preenchimento obrigatório"));
		assertFalse(s.contains(cons));

		// Ticking "Não" removes every consultant message.
		p.getJCheckBox_Consult_Nao().setSelected(true);
		s = validar();
		assertFalse(s.contains("entidade consultora - Preenchimento obrigatório"));
		assertFalse(s.contains(cons));
		assertFalse(s.contains(tec));

		// Ticking "Sim" sets tem_cons to "1" and makes the consultant's NIF and the technician's
		// name required. Filling the NIF removes only its own message.
		p.getJCheckBox_Consult_Sim().setSelected(true);
		assertEquals("1", CBData.Promotor.getByName("tem_cons").v);
		s = validar();
		assertTrue(s.contains(cons));
		assertTrue(s.contains(tec));
		CBData.Promotor.getByName("consultor_nif").setStringValue("123456789");
		assertFalse(validar().contains(cons));
	}

	@Test
	public void startDateRequiredOnlyForCollectivePerson() {
		Frame_IdPromotor p = page();
		String data = "Data de Início da Actividade - Preenchimento obrigatório";
		p.getJCheckBox_Colectiva().setSelected(true);
		assertEquals("1", CBData.Promotor.getByName("pessoa_sc").v);
		assertTrue(validar().contains(data));
		// Singular and colectiva exclude each other, and only colectiva requires a start date.
		p.getJCheckBox_Singular().setSelected(true);
		assertFalse(p.getJCheckBox_Colectiva().isSelected());
		assertFalse(validar().contains(data));
	}

	@Test
	public void associatesRequiredUnlessBeneficiaryColumnIsN() {
		Frame_IdPromotor p = page();
		String nass = "Nº de proprietários abrangidos pelo projecto - Preenchimento obrigatório";
		assertTrue(validar().contains(nass));

		// Beneficiary "09" drops the associates requirement, locks the associates count and the
		// start date, and forces a singular person.
		p.getJComboBox_Beneficiario().setSelectedItem(CTabelas.Beneficiario.getDesign("09")); // N
		assertEquals("09", CBData.Promotor.getByName("beneficiario").v);
		assertFalse(validar().contains(nass));
		assertFalse(p.getJTextField_Nassociados().isEditable());
		assertTrue(p.getJCheckBox_Singular().isSelected());
		assertFalse(p.getJTextField_initActiv().isEditable());

		// Beneficiary "01" reverses all of that and forces a collective person.
		p.getJComboBox_Beneficiario().setSelectedItem(CTabelas.Beneficiario.getDesign("01")); // S
		assertTrue(validar().contains(nass));
		assertTrue(p.getJTextField_Nassociados().isEditable());
		assertTrue(p.getJCheckBox_Colectiva().isSelected());
		CBData.Promotor.getByName("Nassociados").setStringValue("12");
		assertFalse(validar().contains(nass));
	}

	@Test
	public void proRataRateShownAndRequiredOnlyWithProRata() {
		Frame_IdPromotor p = page();
		String taxa = "Tem indicar a taxa do IVA - Preenchimento obrigatório";
		assertFalse(p.getJTextField_Taxa().isVisible());
		// Ticking pro rata sets regime_iva to "2" and shows the rate field with its label. Ticking
		// AR hides them again and drops the requirement.
		p.getJCheckBox_PR().setSelected(true);
		assertEquals("2", CBData.RegimeIva.getByName("regime_iva").v);
		assertTrue(p.getJTextField_Taxa().isVisible());
		assertTrue(p.getJLabel_Taxa().isVisible());
		assertTrue(validar().contains(taxa));
		p.getJCheckBox_AR().setSelected(true);
		assertFalse(p.getJTextField_Taxa().isVisible());
		assertFalse(validar().contains(taxa));
	}

	@Test
	public void yearWithALetterGivesOneMessageAndTheYearBeforeComesBack() throws Exception {
		final JTextField ano = page().getjTextField_AnoCand();
		// The year expected to come back later is "2013".
		CBData.DadosGerais.init();
		final Set<Window> erros = new HashSet<Window>();
		// each message is seen and closed; the first takes the field's focus, as the window does
		final Timer t = new Timer(100, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Erro".equals(((JDialog) w).getTitle()) && erros.add(w)) {
					// If that lost focus opened a second box, erros would reach 2 and the count
					// below would fail.
					if (erros.size() == 1) for (FocusListener l : ano.getFocusListeners())
						l.focusLost(new FocusEvent(ano, FocusEvent.FOCUS_LOST, true));
					w.dispose();
				}
		});
		// Without coalescing, no tick is merged away while a modal box holds the event thread.
		t.setCoalesce(false);
		SwingUtilities.invokeAndWait(() -> {
			ano.setText("20x3");
			t.start();
			ano.postActionEvent();
			t.stop();
		});
		// Only one message appears, and both the record and the field fall back to the year held
		// before "20x3".
		assertEquals(1, erros.size());
		assertEquals("2013", CBData.DadosGerais.getByName("ano_cand").v);
		assertEquals("2013", ano.getText());

		// a year out of range is taken, and validation tells it
		ano.setText("2015");
		// 2015 passes the input check, and the 2013–2014 range is only reported when the page is
		// validated.
		ano.postActionEvent();
		assertEquals("2015", CBData.DadosGerais.getByName("ano_cand").v);
		assertTrue(validar().contains("Ano de Candidatura começa em 2013 e termina em 2014"));
	}

	@Test
	public void clearingOrOpeningAFormWithoutNameDropsItFromTheHeaders() throws Exception {
		File semNome = File.createTempFile("form", ".xml");
		// The form is saved while the name is still empty, so it can be read back later.
		CBData.xml_write(semNome);
		JLabel header = fmeFrame.Paginas.getPage("Rentab").jLabel_PAG;
		JTextField nome = page().getJTextField_Nome();
		nome.setText("Baldio de Mira");
		// The action event enters the name, which then appears in brackets at the end of the
		// Rentab header.
		nome.postActionEvent();
		assertTrue(header.getText().endsWith("[ Baldio de Mira ]"));
		page().clear_page();
		assertFalse(header.getText().contains("["));

		nome.setText("Baldio de Mira");
		nome.postActionEvent();
		// Reading a form that has no name removes the name from the header, just as clearing does.
		CBData.xml_read(semNome);
		assertFalse(header.getText().contains("["));
	}
}
