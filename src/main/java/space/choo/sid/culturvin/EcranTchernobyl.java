/*
 * Opens a static detail screen: fullscreen window, its layout, then the asset font on the name and
 * score labels. No counter or score is read here, so the text shown is whatever the layout holds.
 */
package space.choo.sid.culturvin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Détail d'une récompense : la cuvée de Tchernobyl, gagnée avec 1 à 3/10. Ouvert depuis EcranRecompenses, Back y revient.
 */
public class EcranTchernobyl extends AppCompatActivity {

    private TextView txt_nom_tchernobyl;
    private TextView txt_score_tchernobyl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar, as the other reward detail screens do.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_tchernobyl);

        txt_nom_tchernobyl = findViewById(R.id.txt_nom_tchernobyl);
        txt_score_tchernobyl = findViewById(R.id.txt_score_tchernobyl);

        //polices d'écriture
        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        txt_nom_tchernobyl.setTypeface(eupho);
        txt_score_tchernobyl.setTypeface(eupho);
    }
}
