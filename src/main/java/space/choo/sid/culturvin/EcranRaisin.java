/*
 * Shows a fixed detail screen: it goes fullscreen, inflates its own layout, and gives the name and
 * score labels the asset font. The intent and the database are not read, so the screen always
 * shows the layout's own text.
 */
package space.choo.sid.culturvin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Détail d'une récompense : le raisin pourri, gagné avec 0/10. Ouvert depuis EcranRecompenses, Back y revient.
 */
public class EcranRaisin extends AppCompatActivity {

    private TextView txt_nom_raisin;
    private TextView txt_score_raisin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, as on the other detail screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_raisin);

        txt_nom_raisin = findViewById(R.id.txt_nom_raisin);
        txt_score_raisin = findViewById(R.id.txt_score_raisin);

        //polices d'écriture
        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        txt_nom_raisin.setTypeface(eupho);
        txt_score_raisin.setTypeface(eupho);
    }
}
