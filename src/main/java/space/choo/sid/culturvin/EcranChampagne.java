/*
 * Shows a fixed detail screen: it switches to fullscreen, inflates its layout, and sets one asset
 * font on the name and score labels. Nothing comes from the database or the starting intent, so
 * both texts come from the layout.
 */
package space.choo.sid.culturvin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Détail d'une récompense : la bouteille de champagne, gagnée avec 10/10. Ouvert depuis EcranRecompenses, Back y revient.
 */
public class EcranChampagne extends AppCompatActivity {

    private TextView txt_nom_champagne;
    private TextView txt_score_champagne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag hides the status bar while this screen is in front, and it is set before the
        // layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_champagne);

        txt_nom_champagne = findViewById(R.id.txt_nom_champagne);
        txt_score_champagne = findViewById(R.id.txt_score_champagne);

        //polices d'écriture
        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        // createFromAsset fails at start-up if the font file is missing from the assets.
        txt_nom_champagne.setTypeface(eupho);
        txt_score_champagne.setTypeface(eupho);
    }
}
