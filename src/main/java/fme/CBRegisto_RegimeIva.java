package fme;

class CBRegisto_RegimeIva extends CBRegisto {

	public String getPagina() {
		return "IdPromotor";
	}

	Frame_IdPromotor PAG = null; 

	/**
	 * Holds the VAT regime choice, the rate and pro_rata. Note that pro_rata is bound to the same
	 * text field as taxa.
	 */
	CBRegisto_RegimeIva() {

		tag = "RegimeIva";

		PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		if (PAG==null) return;
		
		started = true;
		
		Campos.add(new CHCampo_Text("taxa", PAG.getJTextField_Taxa(), CFLib.VLD_PERC, this));
		
		String opt7[] = { "0", "1", "2", "3", "4", "5", "6" };

		CHCampo_Opt iva;
		iva = new CHCampo_Opt("regime_iva", opt7, this);								
		iva.addComponent(PAG.getJCheckBox_AR());
		iva.addComponent(PAG.getJCheckBox_RN());
		iva.addComponent(PAG.getJCheckBox_PR());
		iva.addComponent(PAG.getJCheckBox_art2());
		iva.addComponent(PAG.getJCheckBox_art9());
		iva.addComponent(PAG.getJCheckBox_art53());
		iva.addComponent(PAG.getJCheckBox_artSemIva());
		iva.dummy = PAG.jCheckBox_IvaClear;								
		Campos.add(iva);
		
		Campos.add(new CHCampo_Text("pro_rata", PAG.getJTextField_Taxa(), CFLib.VLD_PERC, this));
	}
	
	void clear() { 
		
		super.clear();
		PAG.getJTextField_Taxa().setVisible(false); // (de) coloca um campo de Visable
		PAG.getJLabel_Taxa().setVisible(false);     // (de) coloca um campo de Visable
		
		
	}
	
	void on_update(String tag) {
	
		// An update to any other field than the shared taxa field empties pro_rata. A pro_rata
		// update shows the rate field only while XML is being read; it and a regime change
		// recalculate the euro totals below.
		if (tag.equals("pro_rata")) { 
			
			// displays the pro rata to user
			if(CBData.reading_xml){
				PAG.getJTextField_Taxa().setVisible(true); // (de) coloca um campo de Visable
				PAG.getJLabel_Taxa().setVisible(true);     // (de) coloca um campo de Visable
			}
		} else if (!tag.equals("taxa")) {
			getByName("pro_rata").setStringValue("");
		}
		
		// Regime de IVA selecionado: nos regimes 1 e 5 o IVA deixa de ser mostrado
		if (tag.equals("regime_iva")) {

			if(getByName("regime_iva").getStringValue().equalsIgnoreCase("1") || 
					getByName("regime_iva").getStringValue().equalsIgnoreCase("5") ){

				Frame_Intervencoes PAGv1 = (Frame_Intervencoes) fmeFrame.Paginas
				.getPage("Intervencoes");
				PAGv1.showIVA=false;

				Frame_Financ PAGv2 = (Frame_Financ) fmeFrame.Paginas
				.getPage("Financ");
				PAGv2.showIVA=false;
			} else if(getByName("regime_iva").getStringValue().equalsIgnoreCase("0") || 
					getByName("regime_iva").getStringValue().equalsIgnoreCase("2") ||
					getByName("regime_iva").getStringValue().equalsIgnoreCase("3") ||
					getByName("regime_iva").getStringValue().equalsIgnoreCase("4") ){
				((Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes")).showIVA = true;
				((Frame_Financ) fmeFrame.Paginas.getPage("Financ")).showIVA = true;
			}
			CBData.FinancInd.updateUI();
			CBData.Intervencoes.updateUI();
			CBData.IntervencoesR.updateUI();
			CBData.Infraestruturas.updateUI();
			CBData.InfraestruturasR.updateUI();
			CBData.OCE.updateUI();
			CBData.OCER.updateUI();
		}

		// calcula os totais em euros: the rows, the tables' totals and the financing
		if (tag.equals("pro_rata") || tag.equals("regime_iva")) {
			CBData.Intervencoes.on_update("total_siva", 0, "");
			CBData.Infraestruturas.on_update("total_siva", 0, "");
			CBData.OCE.on_update("total_siva", 0, "");
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list) {

		if (err_list == null) err_list = new CHValid_Grp(this,"Enquadramento do Regime do IVA");

		extract();
		
		if (getByName("regime_iva").isEmpty()){
			err_list.add_msg(new CHValid_Msg("regime_iva", "Tem que escolher o regime de IVA - %o"));
		}

		// The rate is required only while its field is visible. clear() hides it again.
		if (PAG.getJTextField_Taxa().isVisible() && PAG.getJTextField_Taxa().getText().isEmpty()){
			err_list.add_msg(new CHValid_Msg("regime_iva", "Tem indicar a taxa do IVA - %o"));

		} 
		
		return err_list;
	}

}
