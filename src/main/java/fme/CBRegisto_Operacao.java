/*
 * Binds the Operacao page's text fields, Sim/Nao checkbox pairs and attachment button to named
 * fields, reacts to edits of some of them, and checks the page for missing data. The constructor
 * looks up the page and fills Campos, on_update handles changes by field tag, and validar collects
 * error messages. on_update range-checks both investment dates against the window held in dti and
 * dtf, and it shows or hides the alineaC_combo1 boxes. validar reads that visibility to decide
 * whether alineaC_combo1 is required, so its result depends on on_update having run. Values are
 * read back by name through getByName, so each name used must match one given in the constructor.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

class CBRegisto_Operacao extends CBRegisto {

	/**
	 * Parses only the two window bounds; on_update builds its own formatter on each call.
	 */
	private DateFormat data_i = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Bounds of the allowed investment dates, inclusive: on_update rejects only dates strictly
	 * before dti or strictly after dtf.
	 */
	private Date dti;
	private Date dtf;
	/**
	 * Page whose components the fields bind to; it stays null if the page lookup fails.
	 */
	Frame_Operacao PAG = null;
	public String getPagina(){return "Operacao";}
	
	/**
	 * The date bounds are parsed before the page check, so dti and dtf are set even when no page
	 * is found.
	 */
	CBRegisto_Operacao(){
		// datas de investimento
	    try {
			dti = data_i.parse("2010-07-01");
			dtf = data_i.parse("2014-12-31");
		} catch (ParseException e) {e.printStackTrace();}
		tag = "Operacao";
		PAG = (Frame_Operacao)fmeFrame.Paginas.getPage("Operacao");
		// Without a page the constructor stops here: started is not set to true and Campos gets no
		// entries.
		if (PAG == null)
			return;
		started = true;
		// Option values for the Sim/Nao pairs below, listed in the same order as the Sim then Nao
		// boxes are added; validar treats "1" as yes and "0" as no.
		String opt2[] = {"1","0"};

		Campos.add(new CHCampo_Text("nome_exploracao",PAG.getJTextField_PGF_exploracao(),null, this));
		Campos.add(new CHCampo_Text("nuts_ii_d",PAG.getJTextField_Regiao(),null));
		Campos.add(new CHCampo_Text("nuts_iii_d",PAG.getJTextField_NutsIII(),null));
		Campos.add(new CHCampo_Text("PGF_N",PAG.getJTextField_PGF_N(),null, this));
		Campos.add(new CHCampo_Text("PGF_area",PAG.getJTextField_PGF_area(),CFLib.VLD_VALOR_0, this));
		CHCampo_Opt temZif= new CHCampo_Opt("temZif",opt2, this);
		temZif.addComponent(PAG.getJCheckBox_ZIF_Sim());
		temZif.addComponent(PAG.getJCheckBox_ZIF_Nao());
		temZif.dummy = PAG.jCheckBox_ZIF_Clear;
		Campos.add(temZif);
		CHCampo_Opt temPGF = new CHCampo_Opt("temPGF",opt2, this);
		temPGF.addComponent(PAG.getJCheckBox_PGFAprov_Sim());
		temPGF.addComponent(PAG.getJCheckBox_PGFAprov_Nao());
		temPGF.dummy = PAG.jCheckBox_PGFAprov_Clear;
		Campos.add(temPGF);
		Campos.add(new CHCampo_Text("Zif",PAG.getJTextField_Zif(),null));
		Campos.add(new CHCampo_Text("Decreto",PAG.getJTextField_Decreto(),null));
		Campos.add(new CHCampo_Text("Prof",PAG.getJTextField_Prof(),null));
		// Parcel counts use integer validation and areas use VLD_VALOR_0; on_update watches these
		// six alinea A names to toggle the alineaC_combo1 boxes.
		Campos.add(new CHCampo_Text("alineaA_parcelas1",PAG.getJTextField_alineaA_Parcelas1(),CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("alineaA_parcelas2",PAG.getJTextField_alineaA_Parcelas2(),CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("alineaA_parcelas3",PAG.getJTextField_alineaA_Parcelas3(),CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("alineaA_area1",PAG.getJTextField_alineaA_area1(),CFLib.VLD_VALOR_0, this));
		Campos.add(new CHCampo_Text("alineaA_area2",PAG.getJTextField_alineaA_area2(),CFLib.VLD_VALOR_0, this));
		Campos.add(new CHCampo_Text("alineaA_area3",PAG.getJTextField_alineaA_area3(),CFLib.VLD_VALOR_0, this));
		Campos.add(new CHCampo_Text("alineaB_parcelas",PAG.getJTextField_alineaB_Parcelas(),CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("alineaB_area",PAG.getJTextField_alineaB_area(),CFLib.VLD_VALOR_0, this));
		CHCampo_Opt alineaC = new CHCampo_Opt("alineaC_combo1",opt2, this);
		alineaC.addComponent(PAG.getJCheckBox_alineaC_combo1_Sim());
		alineaC.addComponent(PAG.getJCheckBox_alineaC_combo1_Nao());
		alineaC.dummy = PAG.jCheckBox_alineaC_combo1_Clear;
		Campos.add(alineaC);
		CHCampo_Opt alineaD = new CHCampo_Opt("alineaD_combo2",opt2, this);
		alineaD.addComponent(PAG.getJCheckBox_alineaC_combo2_Sim());
		alineaD.addComponent(PAG.getJCheckBox_alineaC_combo2_Nao());
		alineaD.dummy = PAG.jCheckBox_alineaC_combo2_Clear;
		Campos.add(alineaD);
		CHCampo_Opt alineaE = new CHCampo_Opt("alineaE_combo3",opt2, this);
		alineaE.addComponent(PAG.getJCheckBox_alineaC_combo3_Sim());
		alineaE.addComponent(PAG.getJCheckBox_alineaC_combo3_Nao());
		alineaE.dummy = PAG.jCheckBox_alineaC_combo3_Clear;
		Campos.add(alineaE);
		CHCampo_Opt apoioQCA = new CHCampo_Opt("apoioQCA",opt2, this);
		apoioQCA.addComponent(PAG.getJCheckBox_apoioQCA_Sim());
		apoioQCA.addComponent(PAG.getJCheckBox_apoioQCA_Nao());
		apoioQCA.dummy = PAG.jCheckBox_apoioQCA_Clear;
		Campos.add(apoioQCA);
		Campos.add(new CHCampo_Text("invTotal",PAG.getJTextField_invTotal(),CFLib.VLD_VALOR_0));
		// on_update parses the stored values of these two fields with the yyyy-MM-dd pattern.
		Campos.add(new CHCampo_Text("initInv",PAG.getJTextField_initInv(),CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("endInv",PAG.getJTextField_endInv(),CFLib.VLD_DATA, this));
		// Unlike the pairs above, apresentado has a single checkbox with two option values;
		// validar requires it only in the case traced there.
		CHCampo_Opt aut= new CHCampo_Opt ("apresentado", this);
		aut.setOptions(new String[]{"1","0"});
		aut.addComponent(PAG.getJCheckBox_PGFApresentado());
		aut.dummy = PAG.jCheckBox_PGFApresentado_Clear;
		Campos.add(aut);
		Campos.add(new CHCampo_DocButton("botaoAnexo",PAG.getJButtonZIF(), this));
	}

	@Override
	void on_update(String tag) {
		// The start date is checked only against the window, since an end date may not have been
		// entered yet.
		if (tag.equals("initInv")){
			if (!this.getByName("initInv").isEmpty()){
				if(!tag.equalsIgnoreCase("")){
					DateFormat data= new SimpleDateFormat("yyyy-MM-dd");
					Date dt= new Date();
					try {
						dt = data.parse(this.getByName("initInv").v);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// An out-of-range date is cleared after the error dialog; for example, a start
					// date one day before dti is removed from the field.
					if(dt.before(dti)){
						JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior a 2010-07-01","Erro",JOptionPane.ERROR_MESSAGE);
						this.getByName("initInv").clear();	
					}
					if(dt.after(dtf)){
						JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a 2014-12-31","Erro",JOptionPane.ERROR_MESSAGE);
						this.getByName("initInv").clear();	
					}		
				}
			}	
		}
		
		// The end date is range-checked only when a start date is also present; with no start date
		// it is left as typed.
		if(tag.equals("endInv")){
			if(!this.getByName("endInv").isEmpty()){
				if(!this.getByName("initInv").isEmpty()){
					DateFormat data= new SimpleDateFormat("yyyy-MM-dd");
					Date dt= new Date();
					Date dtv= new Date();
					try {
						dt = data.parse(this.getByName("endInv").v);
						dtv= data.parse(this.getByName("initInv").v);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if(dt.before(dti)){
						JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior a 2010-07-01","Erro",JOptionPane.ERROR_MESSAGE);
						this.getByName("endInv").clear();	
					}
					if(dt.after(dtf)){
						JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a 2014-12-31","Erro",JOptionPane.ERROR_MESSAGE);
						this.getByName("endInv").clear();	
					}
					// compareTo below zero means the end is strictly earlier, so an end date equal
					// to the start date is kept.
					if(dt.compareTo(dtv)<0){
						JOptionPane.showMessageDialog(null, "A Data de Termo não pode ser anterior à Data de Início","Erro",JOptionPane.ERROR_MESSAGE);
						this.getByName("endInv").clear();
					}
				}
			}	
		}
		
		if(tag.equalsIgnoreCase("botaoAnexo")){
			this.getByName("botaoAnexo").setStringValue("pois");
			if(!this.getByName("botaoAnexo").isEmpty()){
				PAG.getJButtonZIF().setEnabled(true);
			}
		}
		
		// An edit to any of the six alinea A fields recomputes the visibility of the
		// alineaC_combo1 pair.
		if(tag.equalsIgnoreCase("alineaA_parcelas1") || tag.equalsIgnoreCase("alineaA_parcelas2") || tag.equalsIgnoreCase("alineaA_parcelas3") || tag.equalsIgnoreCase("alineaA_area1") || tag.equalsIgnoreCase("alineaA_area2") || tag.equalsIgnoreCase("alineaA_area3")){
			// The pair is shown if at least one of the six values is non-empty, and hidden only
			// when all six are empty.
			if(!this.getByName("alineaA_parcelas1").v.equalsIgnoreCase("") || !this.getByName("alineaA_parcelas2").v.equalsIgnoreCase("") || !this.getByName("alineaA_parcelas3").v.equalsIgnoreCase("") || !this.getByName("alineaA_area1").v.equalsIgnoreCase("") || !this.getByName("alineaA_area2").v.equalsIgnoreCase("") || !this.getByName("alineaA_area3").v.equalsIgnoreCase("")){				
	 			PAG.jCheckBox_alineaC_combo1_Nao.setVisible(true);
	 			PAG.jCheckBox_alineaC_combo1_Sim.setVisible(true);	
	 			on_update("alineaB_parcelas");
			}else{
				PAG.jCheckBox_alineaC_combo1_Nao.setVisible(false);
	 			PAG.jCheckBox_alineaC_combo1_Sim.setVisible(false);
			}
		}
}
	 
	 
	/**
	 * Appends one message per missing value, creating a new group titled for this page when null
	 * is passed, and returns the list it was given or created.
	 */
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Caracterização da Operação");

		if (this.getByName("nome_exploracao").isEmpty())
			err_list.add_msg(new CHValid_Msg("nome_exploracao", "Nome da exploração - %o"));

		if (this.getByName("temPGF").isEmpty())
			err_list.add_msg(new CHValid_Msg("temPGF", "Tem PGF Aprovado? - %o"));

		if (this.getByName("PGF_N").isEmpty()) {
			// Só obrigatório quando tem PGF aprovado
			if (this.getByName("temPGF").v.equalsIgnoreCase("1"))
				err_list.add_msg(new CHValid_Msg("PGF_N", "PGF Ref. - %o"));
		}

		if (this.getByName("PGF_area").isEmpty())
			err_list.add_msg(new CHValid_Msg("PGF_area", "PGF Área - %o"));

		//All beneficiaries other then '01' need presentation of a PGF for approval
		if (!this.getByName("temZif").v.equalsIgnoreCase("")){
			// Example: temZif answered, temPGF "0", promoter beneficiario "02" and apresentado
			// empty gives the PGF para aprovação message; beneficiario "01" or temPGF "1" gives
			// none.
			if (this.getByName("temPGF").v.equalsIgnoreCase("0")){
				if (!CBData.Promotor.getByName("beneficiario").v.equalsIgnoreCase("01")){
					if(this.getByName("apresentado").isEmpty())
						err_list.add_msg(new CHValid_Msg("apresentado", "PGF para aprovação - %o"));
				}
			}	
		}

		// The ZIF name and decree are required only when temZif holds "1"; a "0" answer needs
		// neither.
		if (this.getByName("temZif").isEmpty())
			err_list.add_msg(new CHValid_Msg("temZif", "O projecto situa-se no âmbito de uma ZIF ? - %o"));
		else
			if (this.getByName("temZif").getStringValue().equalsIgnoreCase("1")) {
				if (this.getByName("Zif").isEmpty()) 
					err_list.add_msg(new CHValid_Msg("Zif", "ZIF - %o"));
				if (this.getByName("Decreto").isEmpty()) 
					err_list.add_msg(new CHValid_Msg("Decreto", "Decreto regulamentar - %o"));
			}

		// A parcel count without its matching area is an error; an area without a count is not
		// checked.
		if (!this.getByName("alineaA_parcelas1").v.isEmpty())
			if (this.getByName("alineaA_area1").isEmpty())
				err_list.add_msg(new CHValid_Msg("alineaA_area1", "Área - %o"));
		if (!this.getByName("alineaA_parcelas2").v.isEmpty())
			if (this.getByName("alineaA_area2").isEmpty())
				err_list.add_msg(new CHValid_Msg("alineaA_area2", "Área - %o"));
		if (!this.getByName("alineaA_parcelas3").v.isEmpty())
			if (this.getByName("alineaA_area3").isEmpty())
				err_list.add_msg(new CHValid_Msg("alineaA_area3", "Área - %o"));
		
		if (!this.getByName("alineaB_parcelas").v.isEmpty())
			if (this.getByName("alineaB_area").isEmpty())
				err_list.add_msg(new CHValid_Msg("alineaB_area", "Área - %o"));
		
		// alineaC_combo1 is required only while its Sim box is visible, which on_update sets from
		// the alinea A fields, whereas D and E are required in every case.
		if(PAG.getJCheckBox_alineaC_combo1_Sim().isVisible())
			if (this.getByName("alineaC_combo1").v.isEmpty())
				err_list.add_msg(new CHValid_Msg("alineaC_combo1", "Outras despesas associadas - %o"));
		
		if (this.getByName("alineaD_combo2").v.isEmpty())
			err_list.add_msg(new CHValid_Msg("alineaD_combo2", "Outras despesas associadas - %o"));
		
		if (this.getByName("alineaE_combo3").v.isEmpty())
			err_list.add_msg(new CHValid_Msg("alineaE_combo3", "Outras despesas associadas - %o"));

		// Only the presence of the dates is checked here; their range and order are enforced in
		// on_update.
		if (this.getByName("initInv").isEmpty()){
			err_list.add_msg(new CHValid_Msg("initInv", "Data de Início do Investimento - %o"));
		}
		
		if (this.getByName("endInv").isEmpty()){
			err_list.add_msg(new CHValid_Msg("endInv", "Data de Conclusão do Investimento - %o"));
		}

		return err_list;
	}
}
