/*
 * Awards a trophy and announces it. onCreate reads the FV, SD, CM and V counters from the first
 * row of Utilisateur. A counter that is exactly one below its trophy threshold is raised to that
 * threshold, and that trophy's name, explanation and image are shown. The Continuer button returns
 * to EcranQuizz and closes this screen, while the back key does nothing.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class FelicitationTrophee extends AppCompatActivity implements View.OnClickListener {
    private TextView txt_felicitation;
    private TextView txt_trophee;
    private TextView txt_explication;
    private ImageView img_trophee;
    private Button btn_continuer;
    /**
     * Holds each counter in turn; the same field is reused for all four checks.
     */
    private int nbPointsTrophee;

    private SQLiteDatabase db;
    private Cursor uCursor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_felicitation_trophee);
        //Animation entre les activités
        overridePendingTransition(R.anim.ouverture, R.anim.fermeture);
        //Supprime la barre de notification
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Récupération des éléments XML
        txt_felicitation=findViewById(R.id.txt_felicitation);
        img_trophee=findViewById(R.id.img_trophee);
        txt_trophee=findViewById(R.id.txt_trophee);
        txt_explication=findViewById(R.id.txt_explication);
        btn_continuer=findViewById(R.id.btn_continuer);
        //polices d'écriture
        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        txt_felicitation.setTypeface(eupho);
        txt_trophee.setTypeface(eupho);
        txt_explication.setTypeface(eupho);
        btn_continuer.setTypeface(eupho);
        btn_continuer.setOnClickListener(this);
        //BD utilisateur
        db = openOrCreateDatabase("db.sqlite", MODE_PRIVATE, null);
        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);


        if (uCursor.moveToFirst()) {
            //incrémentation et affichage du trophée gagné
            nbPointsTrophee = uCursor.getInt(uCursor.getColumnIndex("FV"));
            // Only the exact value 36 awards, so FV 35 or 37 does nothing here. Writing 37 makes a
            // later visit skip this branch, and 37 is the value EcranTrophees tests with >=.
            if (nbPointsTrophee == 36) {
                txt_trophee.setText("Le Fût de Chêne !");
                txt_explication.setText("Pour ta connaissance de la France des vins ");
                img_trophee.setImageResource(R.mipmap.futd);
                db.execSQL("UPDATE Utilisateur SET FV=37");
            }
            // If several counters sit on their award value, all of them are raised. Each later
            // branch overwrites the text and image, so only the last match in the order FV, SD,
            // CM, V is shown. For example, FV 36 and CM 21 both get written, but the crown is what
            // appears.
            nbPointsTrophee = uCursor.getInt(uCursor.getColumnIndex("SD"));
            if (nbPointsTrophee == 30) {
                txt_trophee.setText("Le Nez de Nolog !");
                txt_explication.setText("Pour ta connaissance du service du vin et de la dégustation ");
                img_trophee.setImageResource(R.mipmap.nezdenologd);
                db.execSQL("UPDATE Utilisateur SET SD=31");
            }
            nbPointsTrophee = uCursor.getInt(uCursor.getColumnIndex("CM"));
            if (nbPointsTrophee == 21) {
                txt_trophee.setText("La Couronne de Bacchus");
                txt_explication.setText("Pour ta connaissance des classements et du monde du vin ");
                img_trophee.setImageResource(R.mipmap.couronned);
                db.execSQL("UPDATE Utilisateur SET CM=22");
            }
            nbPointsTrophee = uCursor.getInt(uCursor.getColumnIndex("V"));
            if (nbPointsTrophee == 61) {
                txt_trophee.setText("La Serpe d'Or");
                txt_explication.setText("Pour ta connaissance de la viniculture ");
                img_trophee.setImageResource(R.mipmap.serped);
                // Like the other three, this UPDATE has no WHERE clause and so sets the column in
                // every row.
                db.execSQL("UPDATE Utilisateur SET V=62");
            }
        }
        // Set whether or not a branch matched; with no match, only this heading and the layout's
        // own texts appear.
        txt_felicitation.setText("Felicitations !\nTu as gagné");
        uCursor.close();
        db.close();
    }
    //retour à l'écran du quiz par le bouton Continuer
    @Override
    public void onClick(View v) {
        // Starts the quiz screen, then finish removes this screen from the back stack.
        Intent intent = new Intent();
        intent.setClass(this, EcranQuizz.class);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty so the back key does nothing and the Continuer button is the only way out.
     */
    @Override
    public void onBackPressed() {
        //NOP
    }
}
