/*
 * Displays a fixed detail screen: fullscreen, its layout, and the asset font applied to the two
 * labels it finds. It reads neither the database nor the intent, so the labels keep the layout's
 * text.
 */
package space.choo.sid.culturvin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Détail d'une récompense : le verre de vin, gagné avec 6 à 9/10. Ouvert depuis EcranRecompenses, Back y revient.
 */
public class EcranVerre extends AppCompatActivity {

    private TextView txt_nom_verre;
    private TextView txt_score_verre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar, and this is done before the view hierarchy is built.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_verre);

        txt_nom_verre = findViewById(R.id.txt_nom_verre);
        txt_score_verre = findViewById(R.id.txt_score_verre);

        //polices d'écriture
        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        txt_nom_verre.setTypeface(eupho);
        txt_score_verre.setTypeface(eupho);
    }
}
