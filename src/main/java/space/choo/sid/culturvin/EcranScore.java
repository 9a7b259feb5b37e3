/*
 * Shows the result of a finished quiz out of ten and records the matching reward. onCreate reads
 * the score from the first row of the Utilisateur table and adds one to the counter column of the
 * tier that score falls in. It then shows the score, the reward name and an image that fades in
 * after a delay. The database and cursor stay open while the screen is shown and are closed only
 * when a tap on the layout moves on to EcranResultats. The back key is ignored, so that tap is the
 * only way out.
 */
package space.choo.sid.culturvin;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Ecran de score.
 * Affiche les récompenses en fonction du score.
 */
public class EcranScore extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_score;
    private TextView txt_nom_recompense;
    private ImageView img_recompense;
    /**
     * Counter read from the matching reward column and written back plus one; the same field
     * serves whichever tier matches.
     */
    private int valeur_recompense;
    int score;
    /**
     * Opened in onCreate and kept open until navigateToEcranResultats closes it together with db.
     */
    private Cursor uCursor = null;
    SQLiteDatabase db;
    LinearLayout layout_ecran_score;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_score);
        //Animation entre les activités
        overridePendingTransition(R.anim.ouverture, R.anim.fermeture);

        txt_score = findViewById(R.id.txt_score);
        img_recompense = findViewById(R.id.img_recompense);
        txt_nom_recompense = findViewById(R.id.txt_nom_recompense);
        layout_ecran_score = findViewById(R.id.layout_ecran_score);

        //polices d'écriture
        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        txt_score.setTypeface(eupho);
        txt_nom_recompense.setTypeface(eupho);

        //BD utilisateur
        db = openOrCreateDatabase("db.sqlite", MODE_PRIVATE, null);
        // Only the first row is read below. With no row, score stays 0 and nothing is written, yet
        // the rotten-grape reward is still displayed.
        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);

        if(uCursor.moveToFirst()){
            // The tiers are 0, 1-3, 4-5, 6-9 and 10, and they do not overlap, so at most one
            // counter goes up per visit. For example, a score of 7 reads verre, say 2, and writes
            // 3. A score below 0 or above 10 matches no tier and changes nothing.
            score=uCursor.getInt(uCursor.getColumnIndex("score"));
            //mise à jours de la récompense gagnée
            if (score==0 ){
                //raisin pourri
                valeur_recompense=uCursor.getInt(uCursor.getColumnIndex("raisin"));
                valeur_recompense++;
                // The UPDATE has no WHERE clause, so the new value is written to that column in
                // every row of Utilisateur.
                db.execSQL("UPDATE Utilisateur SET raisin = "+valeur_recompense);
            }
            if (score>0 && score<4){
                //cuve tchernobyl
                valeur_recompense=uCursor.getInt(uCursor.getColumnIndex("tchernobyl"));
                valeur_recompense++;
                db.execSQL("UPDATE Utilisateur SET tchernobyl = "+valeur_recompense);
            }
            if (score>3 && score<6){
                //bouchon
                valeur_recompense=uCursor.getInt(uCursor.getColumnIndex("bouchon"));
                valeur_recompense++;
                db.execSQL("UPDATE Utilisateur SET bouchon = "+valeur_recompense);
            }
            if (score>5 && score<10){
                //verre
                valeur_recompense=uCursor.getInt(uCursor.getColumnIndex("verre"));
                valeur_recompense++;
                db.execSQL("UPDATE Utilisateur SET verre = "+valeur_recompense);
            }
            if (score==10){
                //champagne
                valeur_recompense=uCursor.getInt(uCursor.getColumnIndex("champagne"));
                valeur_recompense++;
                db.execSQL("UPDATE Utilisateur SET champagne = "+valeur_recompense);
            }
        }

        //affichage des récompenses selon le score

        txt_score.setText("SCORE\n"+score+" /10");

        //affichage de l'icone de la récompense selon le score
        if (score==0 ){
            //raisin pourri
            txt_nom_recompense.setText("Tu as gagné un raisin pourri !");
            img_recompense.setImageResource(R.mipmap.raisin2);
        }
        // Same ranges as the update block, written with <= instead of <, so the text and image
        // shown belong to the same tier whose counter was raised.
        if (score>0 && score <=3){
            //cuve tchernobyl
            txt_nom_recompense.setText("Tu as gagné une cuvée de Tchernobyl !");
            img_recompense.setImageResource(R.mipmap.tchernobyl2);
        }
        if (score>3 && score <=5){
            //bouchon
            txt_nom_recompense.setText("Tu as gagné un bouchon de liège !");
            img_recompense.setImageResource(R.mipmap.bouchon2);
        }
        if (score>5 && score <=9){
            //verre
            txt_nom_recompense.setText("Tu as gagné un verre de vin !");
            img_recompense.setImageResource(R.mipmap.verre2);
        }
        if (score==10){
            //champagne
            txt_nom_recompense.setText("Tu as gagné une bouteille de champagne !");
            img_recompense.setImageResource(R.mipmap.bouteille2);
        }
        //animation de la récompense
        AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
        animation1.setDuration(1000);
        animation1.setStartOffset(3000);
        animation1.setFillAfter(true);
        img_recompense.startAnimation(animation1);
        //pour passer à l'écran des résultats
        layout_ecran_score.setOnClickListener(this);
    }

    /**
     * Left empty so the back key does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        //au clic, l'écran des résultats s'affiche
        navigateToEcranResultats();
    }

    /**
     * Méthode qui permet de reprendre sur l'écran Ecran Résultats
     */
    private void navigateToEcranResultats() {
        // Starts the results screen, then releases the cursor and database held since onCreate.
        // finish then removes this screen from the back stack.
        Intent intent = new Intent();
        intent.setClass(this, EcranResultats.class);
        startActivity(intent);
        uCursor.close();
        db.close();
        finish();
    }
}
