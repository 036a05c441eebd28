package fme;

class CBRegisto_Intervencoes extends CBRegisto {

    public String getPagina() {
        return "Intervencoes";
    }
    Frame_Intervencoes PAG = null;

    boolean showIVA;

    /**
     * Uses the same tag and page as CBRegisto_Infraestruturas and CBRegisto_OCE, but binds the
     * interTotal fields.
     */
    public CBRegisto_Intervencoes() {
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

        // Unlike the constructor, this copies showIVA from the page again on every call.
        showIVA = PAG.showIVA;
        // Each call appends both totals to Campos again, so calling it twice registers duplicates.
        Campos.add(new CHCampo_Text("total_sIva", PAG.getJTextField_interTotal1(), CFLib.VLD_VALOR_0, null));
        Campos.add(new CHCampo_Text("total_cIva", PAG.jTextField_interTotal2, CFLib.VLD_VALOR_0, null));
        // so mostra o valor com iva quando showIVA
        if (!PAG.showIVA) {
            PAG.getJTextField_interTotal2().setVisible(false);
            PAG.jLabel_interTotal2.setVisible(false);
        } else {
            PAG.getJTextField_interTotal2().setVisible(true);
            PAG.jLabel_interTotal2.setVisible(true);
        }


    }

}
