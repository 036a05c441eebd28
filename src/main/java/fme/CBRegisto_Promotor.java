/*
 * Binds the promoter identification page's widgets to named fields, reacts to edits of some of
 * them, and reports required entries left empty. The constructor fetches the page and, only when
 * it exists, marks the record started and registers text, combo and two-box option fields in
 * Campos. on_update derives other values from an edit: NUTS codes from the concelho, the concelho
 * list from the distrito, person type, editability and ZIF state from the beneficiary type, and
 * page headers from the name. validar, validar2 and validar3 each add messages for one section of
 * the page to a shared or new CHValid_Grp.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto {

	/**
	 * Returns the same page key the constructor passes to fmeFrame.Paginas.getPage;
	 * CBRegisto_RegimeIva returns it too, so both records map onto one page.
	 */
	public String getPagina() {
		return "IdPromotor";
	}

	/**
	 * Stays null when the page is not registered, and then the constructor returns before setting
	 * started or adding any field.
	 */
	Frame_IdPromotor PAG = null; 
	
	CBRegisto_Promotor() {

		tag = "Promotor";
		
		PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		if (PAG==null) return;

		started = true;
		
		// Each two-box group below takes its values from this array; validar2 treats tem_cons "1"
		// as the case with a consultant, and that group's first box is Consult_Sim.
		String opt2[] = { "1", "0" };
		
		CHCampo_Opt pessoa_sc;
		pessoa_sc = new CHCampo_Opt("pessoa_sc", opt2, this);								
		pessoa_sc.addComponent(PAG.getJCheckBox_Colectiva());
		pessoa_sc.addComponent(PAG.getJCheckBox_Singular());
		pessoa_sc.dummy = PAG.jCheckBox_PessoaClear;
		Campos.add(pessoa_sc);
		
		// Fields built with this record as the last argument include every tag that on_update
		// handles (pessoa_sc, concelho, distrito, beneficiario, nome); fields such as morada are
		// created without it.
		Campos.add(new CHCampo_Text("nif", PAG.getJTextField_NIF(), CFLib.VLD_NIF, this));
		Campos.add(new CHCampo_Text("nifap", PAG.getJTextField_NIFAP(), CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("nome", PAG.getJTextField_Nome(), null, this));
		Campos.add(new CHCampo_Text("morada", PAG.getJTextField_Morada(), null));
		Campos.add(new CHCampo_Text("localidade", PAG.getJTextField_Localidade(), null));
		Campos.add(new CHCampo_Text("cod_postal", PAG.getJTextField_CodPostal(), CFLib.VLD_COD_POSTAL));
		Campos.add(new CHCampo_Text("loc_postal", PAG.getJTextField_LocPostal(), null));
		// The combo reads the ConcelhosF1 table, which the distrito branch of on_update filters
		// and repopulates, while on_xml resolves the code against the full Concelhos table.
		Campos.add(new CHCampo_Combo("concelho", "ConcelhosF1", PAG.getJComboBox_Concelho(), this));
		Campos.add(new CHCampo_Combo("distrito", "Distritos", PAG.getJComboBox_Distrito(), this));
		// The four NUTS fields are not required by validar; on_update fills them from the concelho
		// and empties them when the concelho is cleared.
		Campos.add(new CHCampo_Text("nuts_ii", PAG.getJTextField_Regiao(), null));
		Campos.add(new CHCampo_Text("nuts_ii_d", PAG.getJTextField_RegiaoD(), null)); // campo NUTS II (Designacao)
		Campos.add(new CHCampo_Text("nuts_iii", PAG.getJTextField_NutsIII(), null)); // campo NUTS III (cód.)
		Campos.add(new CHCampo_Text("nuts_iii_d", PAG.getJTextField_NutsIIID(), null)); // campo NUTS III (Designacao)
		Campos.add(new CHCampo_Text("telefone", PAG.getJTextField_Telefone(), CFLib.VLD_TELEFONE));
		Campos.add(new CHCampo_Text("telefax", PAG.getJTextField_Telefax(), CFLib.VLD_TELEFONE));
		Campos.add(new CHCampo_Text("email", PAG.getJTextField_EMail(), CFLib.VLD_EMAIL));
		Campos.add(new CHCampo_Text("url", PAG.getJTextField_URL(), null));
		Campos.add(new CHCampo_Combo("beneficiario", "Beneficiario", PAG.getJComboBox_Beneficiario(), this));
		// Its editability follows the beneficiary type in on_update, and validar requires it
		// unless that type is N.
		Campos.add(new CHCampo_Text("Nassociados", PAG.getJTextField_Nassociados(),CFLib.VLD_INT)); // Nº propriedades
		// Required by validar only while Colectiva is ticked; a beneficiario of "09" ticks
		// Singular and makes it read-only.
		Campos.add(new CHCampo_Text("dataInit", PAG.getJTextField_initActiv(),CFLib.VLD_DATA));		
		Campos.add(new CHCampo_Text("resp_nome", PAG.getJTextField_RespNome(), null));
		Campos.add(new CHCampo_Text("resp_funcao", PAG.getJTextField_RespFunc(), null));
		Campos.add(new CHCampo_Text("resp_telefone", PAG.getJTextField_RespMovel(), CFLib.VLD_TELEFONE, this));
		Campos.add(new CHCampo_Text("resp_email", PAG.getJTextField_RespEMail(), CFLib.VLD_EMAIL, this));
		
		CHCampo_Opt pp;
		pp = new CHCampo_Opt("pessoa", opt2, this);										
		pp.addComponent(PAG.getJCheckBox_publico());
		pp.addComponent(PAG.getJCheckBox_privado());
		pp.dummy = PAG.jCheckBox_PessoaClear2;									
		Campos.add(pp);
		
		CHCampo_Opt tc;
		tc = new CHCampo_Opt("tem_cons", opt2, this);										
		tc.addComponent(PAG.getJCheckBox_Consult_Sim());
		tc.addComponent(PAG.getJCheckBox_Consult_Nao());
		tc.dummy = PAG.jCheckBox_ConsultClear;
		Campos.add(tc);
		
		Campos.add(new CHCampo_Text("consultor_nif", PAG.getJTextField_ConsNIF(), CFLib.VLD_NIF));
		Campos.add(new CHCampo_Text("consultor_nome", PAG.getJTextField_ConsNome(), null));
		Campos.add(new CHCampo_Text("consultor_morada", PAG.getJTextField_ConsMorada(), null));
		Campos.add(new CHCampo_Text("consultor_cod_postal", PAG.getJTextField_ConsCodPostal(), CFLib.VLD_COD_POSTAL));
		Campos.add(new CHCampo_Text("consultor_loc_postal", PAG.getJTextField_ConsLocPostal(), null));
		Campos.add(new CHCampo_Text("consultor_contacto", PAG.getJTextField_ConsContacto(), null));
		Campos.add(new CHCampo_Text("consultor_telefone", PAG.getJTextField_ConsTelefone(), CFLib.VLD_TELEFONE));
		Campos.add(new CHCampo_Text("consultor_email", PAG.getJTextField_ConsEmail(), CFLib.VLD_EMAIL));
				
		Campos.add(new CHCampo_Text("tecnico_nome", PAG.getJTextField_NomeTecnico(), null));
		Campos.add(new CHCampo_Text("tecnico_habilitacoes", PAG.getJTextField_HabTecnico(), null));									

	}

	/**
	 * The tags tested below are distinct, so one call runs at most one branch.
	 */
	void on_update(String tag) {

		if (tag.equals("pessoa_sc")) {
			
			CBData.LocalInv.updateUI();
			
			// set_individual gets true whenever Colectiva is not ticked, including when neither
			// box is ticked.
			PAG.set_individual(!PAG.getJCheckBox_Colectiva().isSelected());
		}

		// Nuts II e Nuts III automáticas com base no Concelho
		
		if (tag.equals("concelho")) {
			String concelho = getByName("concelho").getStringValue();
			// An empty concelho skips the lookups and only clears the NUTS fields, leaving
			// distrito as it was.
			if (concelho.length() > 0) {
				String nuts_ii = CTabelas.Concelhos.lookup(0,
						concelho, 5);
				String nuts_iii = CTabelas.Concelhos.lookup(0,
						concelho, 2);

				// The first two characters of the concelho code are taken as the distrito code,
				// e.g. "1106" gives "11"; this needs codes at least two characters long.
				getByName("distrito").setStringValue(concelho.substring(0, 2));
				getByName("nuts_ii").setStringValue(nuts_ii);
				getByName("nuts_ii_d").setStringValue(CTabelas.NUTS_II.getDesign(nuts_ii));
				getByName("nuts_iii").setStringValue(nuts_iii);
				getByName("nuts_iii_d").setStringValue(CTabelas.NUTS_III.getDesign(nuts_iii));

			} else {
				getByName("nuts_iii_d").setStringValue("");
				getByName("nuts_iii").setStringValue("");
				getByName("nuts_ii_d").setStringValue("");
				getByName("nuts_ii").setStringValue("");
			}
		}

		// Filtro de Concelhos automático com base no Distrito

		if (tag.equals("distrito")) {
			String distrito = getByName("distrito").getStringValue();
			String concelho = getByName("concelho").getStringValue();
			
			// With no distrito the filter is dropped and the concelho combo gets the full list
			// again.
			if (distrito.length() == 0) {
				CTabelas.ConcelhosF1.clear_filter();
				CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());				
			} else if (concelho.length() == 0 || !distrito.equals(concelho.substring(0, 2))) {
				CTabelas.ConcelhosF1.set_filter(3, distrito);
				CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
			}
		}



		// Validações específicas 
		if (tag.equals("beneficiario")) {

			// An empty type skips the whole block; "S" makes Nassociados editable, "N" read-only,
			// and any other type leaves it unchanged.
			String	Tipo = CTabelas.Beneficiario.lookup(0,getByName(tag).v,2);
			if (!Tipo.equals("")){
				if (Tipo.equals("S")) PAG.getJTextField_Nassociados().setEditable(true);
				else if(Tipo.equals("N")) PAG.getJTextField_Nassociados().setEditable(false);
	
				String selected=getByName(tag).v;
				// Code "09" ticks Singular and locks the start date; every other code ticks
				// Colectiva and unlocks it.
				if (selected.equals("09")) {
					PAG.getJCheckBox_Singular().setSelected(true);
					PAG.getJCheckBox_Colectiva().setSelected(false);
					PAG.getJTextField_initActiv().setEditable(false);
				} else { 
					PAG.getJCheckBox_Singular().setSelected(false);
					PAG.getJCheckBox_Colectiva().setSelected(true);
					PAG.getJTextField_initActiv().setEditable(true);
				}
	
				// ZIF só disponível para a tipologia 01; nas restantes desmarca ZIF
				if (!selected.equals("01")) { 
					CBData.Operacao.getByName("temZif").clear();
					CBData.Operacao.getByName("botaoAnexo").clear();
					Frame_Operacao PAGv1 = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
					PAGv1.getJButtonZIF().setEnabled(false);
				}
				if (selected.equals("01")) { 
					CBData.Operacao.getByName("temZif").setStringValue("1");
					// temZif was set to "1" just above, so the button is enabled only when temPGF
					// is "0".
					if(CBData.Operacao.getByName("temZif").v.equalsIgnoreCase("1") && CBData.Operacao.getByName("temPGF").v.equalsIgnoreCase("0")){
						Frame_Operacao PAGv1 = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
						PAGv1.getJButtonZIF().setEnabled(true);
					}
				}
			}
		}
		
		// actualiza nome do promotor nas barras de cabeçalho das páginas
		
		if (tag.equals("nome") && CBData.Grupo.started) {
			String nome = getByName("nome").v;
			// A name "ABC" becomes the suffix "   [ ABC ]"; an empty name adds nothing, so each
			// label falls back to its get_text().
			if (nome.length() > 0) nome = "   [ " + nome + " ]";
			for (int i=0; i<fmeFrame.Load.size(); i++) {
				DefaultFrame df = fmeFrame.Load.elementAt(i).frame;
				// Loaded frames without a jLabel_PAG are skipped.
				if (df.jLabel_PAG != null) df.jLabel_PAG.setText(df.get_text()+nome);
			}
		}
		

	}

	/**
	 * Only the three coded combos are converted through on_xml_d with their tables; any other tag
	 * yields "".
	 */
	String on_xml(String tag) {
		if (tag.equals("concelho")) {
			return on_xml_d(tag, CTabelas.Concelhos);
		} else if (tag.equals("distrito")) {
			return on_xml_d(tag, CTabelas.Distritos);
		} else if (tag.equals("beneficiario")) {
			return on_xml_d(tag, CTabelas.Beneficiario);
		} 
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list) {

		// A null argument starts a new group with this section's title; otherwise messages are
		// appended to the caller's group.
		if (err_list == null) err_list = new CHValid_Grp(this,"Identificação do Promotor");



		extract();

		if (getByName("nif").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("nif", "Nº de Identificação Fiscal - %o"));
		}
		if (getByName("nifap").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("nifap", "NIFAP - %o"));
		}
		
		if (getByName("nome").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("nome", "Nome ou Designação Social - %o"));
		}
		if (getByName("morada").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("morada", "Morada (Sede Social) - %o"));
		}
		if (getByName("localidade").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("localidade", "Localidade - %o"));
		}
		if (getByName("cod_postal").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("cod_postal", "Código Postal - %o"));
		}
		if (getByName("loc_postal").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("loc_postal", "Código Postal (localidade) - %o"));
		}
		if (getByName("distrito").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("distrito", "Distrito - %o"));
		}
		if (getByName("concelho").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("concelho", "Concelho - %o"));
		}
		if (getByName("telefone").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("telefone", "Telefone - %o"));
		}
		if (getByName("email").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));
		}
		if (getByName("beneficiario").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("beneficiario", "Tipologia de Beneficiário - %o"));
		}
		// Any type other than N, compared case-insensitively, makes Nassociados required, so with
		// an empty beneficiario both messages can be added.
		String s = CTabelas.Beneficiario.lookup(0, getByName("beneficiario").v,2);
		if(!s.equalsIgnoreCase("N")){
			if (getByName("Nassociados").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("Nassociados", "Nº de proprietários abrangidos pelo projecto - %o"));
			}
		}
		// The start date is required only while the Colectiva box is ticked.
		if (getByName("dataInit").isEmpty() && PAG.getJCheckBox_Colectiva().isSelected()) {
			err_list.add_msg(new CHValid_Msg("dataInit", "Data de Início da Actividade - %o"));
		}
		// An empty tem_cons is reported here; validar2 then checks no consultant fields because it
		// runs them only for "1".
		if (getByName("tem_cons").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("tem_cons", "O pedido de apoio foi elaborado por uma entidade consultora - %o"));
		}
		if (getByName("pessoa").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("pessoa", "Definição de pessoa Publica ou Privada - %o"));
		}

		

		return err_list;
	}

	CHValid_Grp validar2(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this,"Entidade consultora responsável pela elaboração do pedido de apoio");
		
		extract();

		// Any value other than "1", including "0" or empty, leaves this group without messages.
		if (getByName("tem_cons").v.equals("1")) {
			// o promotor tem uma entidade consultora
			if (getByName("consultor_nif").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("consultor_nif", "Nº de Identificação Social do Consultor - %o"));
			}
			if (getByName("consultor_nome").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("consultor_nome", "Nome ou Designação Social do Consultor - %o"));
			}
			if (getByName("consultor_morada").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("consultor_morada", "Morada (Sede Social) do Consultor - %o"));
			}
			if (getByName("consultor_cod_postal").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("consultor_cod_postal", "Código Postal do Consultor - %o"));
			}
			if (getByName("consultor_loc_postal").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("consultor_loc_postal", "Código Postal (localidade) do Consultor - %o"));
			}
			if (getByName("consultor_contacto").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("consultor_contacto", "Contacto do Consultor - %o"));
			}
			if (getByName("consultor_telefone").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("consultor_telefone", "Telefone do Consultor - %o"));
			}
			if (getByName("consultor_email").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("consultor_email", "E-mail do Consultor - %o"));
			}
			if (getByName("tecnico_nome").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("tecnico_nome", "Nome do técnico responsável - %o"));
			}
			if (getByName("tecnico_habilitacoes").isEmpty()) {
				err_list.add_msg(new CHValid_Msg("tecnico_habilitacoes", "Habilitações do responsável - %o"));
			}
		}

		return err_list;
	}
	
	/**
	 * Unlike validar and validar2 this does not call extract(), so it checks the field values as
	 * they already stand.
	 */
	CHValid_Grp validar3(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this,"Responsável pela Operação");
		
		if (getByName("resp_nome").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("resp_nome", "Nome - %o"));
		}
		if (getByName("resp_funcao").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("resp_funcao", "Função - %o"));
		}
		if (getByName("resp_telefone").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("resp_telefone", "Telemóvel - %o"));
		}
		if (getByName("resp_email").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("resp_email", "E-mail - %o"));
		}
		
		return err_list;
	}

}
