/*
 * Presents a fixed detail screen: the window goes fullscreen, the layout is inflated, and the name
 * and score labels get the asset font. The screen reads no data, so every visit shows the same
 * layout text.
 */
package space.choo.sid.culturvin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Détail d'une récompense : le bouchon de liège, gagné avec 4 ou 5/10. Ouvert depuis EcranRecompenses, Back y revient.
 */
public class Ecran_Bouchon extends AppCompatActivity {

    private TextView txt_nom_bouchon;
    private TextView txt_score_bouchon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set here, ahead of setContentView, as on the other detail
        // screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_bouchon);

        txt_nom_bouchon = findViewById(R.id.txt_nom_bouchon);
        txt_score_bouchon = findViewById(R.id.txt_score_bouchon);

        //polices d'écriture
        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        txt_nom_bouchon.setTypeface(eupho);
        txt_score_bouchon.setTypeface(eupho);
    }
}
