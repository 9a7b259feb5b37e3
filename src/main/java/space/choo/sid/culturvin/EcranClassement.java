/*
 * Ranking screen: it applies the shared asset font to the title, the rank button and fourteen
 * other text views. It then reads the classement count from the first Utilisateur row and shows
 * the matching rank title on the button. EcranQuizz raises that count each time a question is
 * answered correctly for the first time.
 */
package space.choo.sid.culturvin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class EcranClassement extends AppCompatActivity {

    SQLiteDatabase db;
    private TextView titre_classement ;
    private TextView debut1,debut2,debut3 ,debut4,debut5,debut6,debut7,debut8,debut9;
    private TextView rang1,rang2,rang3,rang4,rang5;
    private Button rang ;

    private String chaine_rang;
    /**
     * This stays 0 if the Utilisateur table is empty, which then shows the lowest rank.
     */
    private int nombre_rang ;

    private Cursor uCursor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //Supprimer la status bar  (Heure, batterie et SIGNAL EN HAUT...)
        setContentView(R.layout.layout_ecran_classement);

        //Afficher la bonne police
        titre_classement = findViewById(R.id.titre_classement);
        // btn_rang only displays the rank text; no click listener is set on it.
        rang = findViewById(R.id.btn_rang);
        debut1 = findViewById(R.id.debut1);
        debut2 = findViewById(R.id.debut2);
        debut3 = findViewById(R.id.debut3);
        debut4 = findViewById(R.id.debut4);
        debut5 = findViewById(R.id.debut5);
        debut6 = findViewById(R.id.debut6);
        debut7 = findViewById(R.id.debut7);
        debut8 = findViewById(R.id.debut8);
        debut9 = findViewById(R.id.debut9);

        rang1 = findViewById(R.id.rang1);
        rang2 = findViewById(R.id.rang2);
        rang3 = findViewById(R.id.rang3);
        rang4 = findViewById(R.id.rang4);
        rang5 = findViewById(R.id.rang5);



        Typeface eupho = Typeface.createFromAsset(getAssets(),"fonts/euphorigenic.ttf");

        titre_classement.setTypeface(eupho);
        rang.setTypeface(eupho);
        debut1.setTypeface(eupho);
        debut2.setTypeface(eupho);
        debut3.setTypeface(eupho);
        debut4.setTypeface(eupho);
        debut5.setTypeface(eupho);
        debut6.setTypeface(eupho);
        debut7.setTypeface(eupho);
        debut8.setTypeface(eupho);
        debut9.setTypeface(eupho);
        rang1.setTypeface(eupho);
        rang2.setTypeface(eupho);
        rang3.setTypeface(eupho);
        rang4.setTypeface(eupho);
        rang5.setTypeface(eupho);

        //Afficher le rang
        db = openOrCreateDatabase("db.sqlite", Context.MODE_PRIVATE, null);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);

        if(uCursor.moveToFirst()){
            nombre_rang = uCursor.getInt(uCursor.getColumnIndex("classement"));
        }

        // The ranges are contiguous and do not overlap: 0–19, 20–49, 50–99, 100–149, 150–179,
        // 180–199, then 200 and up. For example, 120 fails every test except 100–149 and shows
        // Chevalier du Raisin d'Or. A negative value matches none, so the button keeps its layout
        // text.
        if(nombre_rang>=0 && nombre_rang <20){
            rang.setText("Tu as le rang de\nDessous de Verre");
        }
        if(nombre_rang>=20 && nombre_rang <50){
            rang.setText("Tu as le rang de\nVerre à Pied");
        }
        if(nombre_rang>=50 && nombre_rang<100){
            rang.setText("Tu as le rang de\nGrand Tire-Bouchon");
        }
        if(nombre_rang>=100 && nombre_rang<150){
            rang.setText("Tu as le rang de\nChevalier du Raisin d'Or");
        }
        if(nombre_rang>=150 && nombre_rang< 180){
            rang.setText("Tu as le rang de\nMaître des Chais");
        }
        if(nombre_rang>=180 && nombre_rang<200){
            rang.setText("Tu as le rang de\nCommandeur du Beau Temps");
        }
        if(nombre_rang >= 200){
            rang.setText("Tu as le rang de\nDieu du vin");
        }
        // The cursor and the database are closed right away because the value is needed only once,
        // here in onCreate.
        uCursor.close();
        db.close();
    }
}
