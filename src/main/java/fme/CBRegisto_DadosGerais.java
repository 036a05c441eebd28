/*
 * Binds the promoter identification page to a record holding the application year and a data-use
 * authorisation choice, and validates both. The constructor registers the fields only when the
 * page exists. init then forces the year to the first allowed year and, through on_update, asks
 * CBData to rebuild the individual and grouped project lists. validar calls extract() before
 * checking that the year lies in the allowed range and that the authorisation is answered.
 */
package fme;

class CBRegisto_DadosGerais extends CBRegisto {

    public String getPagina() {
        return "IdPromotor";
    }

    Frame_IdPromotor PAG = null;

    CBRegisto_DadosGerais() {
        tag = "DadosGerais";

        PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
        // Without the page, the record stays unstarted and no fields are registered.
        if (PAG == null) {
            return;
        }

        started = true;

        Campos.add(new CHCampo_Text("ano_cand", PAG.getjTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));

        CHCampo_Opt aut = new CHCampo_Opt("aut_dados", this);
        aut.setOptions("1", "0");
        aut.addComponent(PAG.getJCheckBox_AutSim());
        aut.dummy = PAG.jCheckBox_AutClear; // hack
        Campos.add(aut);
    }

    void init() {
        // Force set
        getByName("ano_cand").setStringValue(Integer.toString(CFLib.VLD_ANO_CAND.ano_inicial));

        // force update
        on_update("ano_cand");
    }

    // dados da operacao actualizados
    void on_update(String tag) {

        // Only a change to the year triggers the project list refresh; updates to any other tag
        // are ignored.
        if (tag.equals("ano_cand")) {
            // Lancar actualizacao das listas de projectos
            CBData.on_update_proj_ind();
            CBData.on_update_proj_agr();
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Dados Gerais");
        }

        extract();

        // ------------ Ano Candidatura
        if (getByName("ano_cand").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura - %o"));
        } else {
            int ano_cand = Integer.parseInt(getByName("ano_cand").v);
            if (ano_cand < CFLib.VLD_ANO_CAND.ano_inicial || ano_cand > CFLib.VLD_ANO_CAND.ano_final) {
                // With ano_inicial 2020 and ano_final 2020, the message reads "só pode ser 2020".
                // With 2020 and 2023, it names both ends of the range.
                String msg = (CFLib.VLD_ANO_CAND.ano_inicial == CFLib.VLD_ANO_CAND.ano_final
                        ? "só pode ser " + CFLib.VLD_ANO_CAND.ano_inicial
                        : "começa em " + CFLib.VLD_ANO_CAND.ano_inicial + " e termina em " + CFLib.VLD_ANO_CAND.ano_final);
                err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura " + msg));
            }
        }

        // ------------ Autorizacao de utilizacao de dados
        if (getByName("aut_dados").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("aut_dados", "Autorização de utilização de dados - %o"));
        }

        return err_list;
    }

}
