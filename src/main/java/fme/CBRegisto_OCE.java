package fme;

class CBRegisto_OCE extends CBRegisto {

    public String getPagina() {
        return "Intervencoes";
    }
    Frame_Intervencoes PAG = null;

    boolean showIVA;

    /**
     * Uses the same tag and page as CBRegisto_Intervencoes, but binds the OCETotal1/2 fields.
     */
    public CBRegisto_OCE() {
        tag = "Intervencoes";

        PAG = (Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes");

        if (PAG == null) {
            return;
        }
        showIVA = PAG.showIVA;

        updateUI();
    }

    /**
     * Regista os campos dos totais e mostra o total com IVA apenas quando showIVA
     */
    public void updateUI() {

        // Each call appends both totals again. They are built with null where other records pass
        // this.
        Campos.add(new CHCampo_Text("total_sIva", PAG.getJTextfield_OCETotal1(), CFLib.VLD_VALOR_0, null));
         Campos.add(new CHCampo_Text("total_cIva", PAG.getJTextfield_OCETotal2(), CFLib.VLD_VALOR_0, null));
        // so mostra o cIva quando showIVA
        if (!PAG.showIVA) {
            PAG.getJTextfield_OCETotal2().setVisible(false);
            PAG.jLabel_OCETotal2.setVisible(false);
        } else {
            PAG.getJTextfield_OCETotal2().setVisible(true);
            PAG.jLabel_OCETotal2.setVisible(true);
        }
    }

}
