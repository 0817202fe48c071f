package com.solrarix.ddh;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.softlabsindia.custom.PoppinsRegular;

import java.util.ArrayList;

/**
 * Screen that shows a running number for the name typed in the box; the total is recomputed on
 * every edit.
 */
public class Name_Calculator extends AppCompatActivity {
    EditText box;
    String box_name="";
    PoppinsRegular text;
    int value=0;
    ArrayList<String> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name__calculator);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is registered as the action bar and then hidden, so this screen shows no
        // title bar.
        toolbar.setVisibility(View.GONE);
        box=(EditText) findViewById(R.id.box);
       text=(PoppinsRegular) findViewById(R.id.number);
        ((PoppinsRegular) findViewById(R.id.login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        // The font file must be present under assets, or createFromAsset fails when the screen
        // opens.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        box.setTypeface(tf);

        box.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    keyDel = true;
                }

                else {
                    keyDel = false;
                }

                // Returning false leaves the key to the EditText, so Delete still removes text.
                return false;
            }

        });
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String backSpaceCount = s.toString();

                // Reset first: the sum is rebuilt from the whole current text each time, so
                // deletes and pastes come out right without tracking what changed.
                value=0;

                    // Sum the numeric value of every letter and digit in the name
                    String[] separated = backSpaceCount.split("");

                    // Each element is one character. Empty pieces, spaces, punctuation and letters
                    // outside A–Z match no branch and add nothing, so empty text gives 0. Matching
                    // ignores case.
                    for (String value_1 : separated) {

                        // Letter values: A I J Q Y = 1, B K R = 2, C G L S = 3, D M T = 4, E H N X
                        // = 5, U V W = 6, O Z = 7, F P = 8. Digits add their face value, and 0
                        // adds nothing. Example: "Sam1" gives 3+1+4+1 = 9.
                        if (value_1.equalsIgnoreCase("A")||value_1.equalsIgnoreCase("a")||value_1.equalsIgnoreCase("I")||value_1.equalsIgnoreCase("i")||value_1.equalsIgnoreCase("J")||value_1.equalsIgnoreCase("j")||value_1.equalsIgnoreCase("q")||value_1.equalsIgnoreCase("q")||value_1.equalsIgnoreCase("Y")||value_1.equalsIgnoreCase("y")){
                            value=value+1;}
                        else if (value_1.equalsIgnoreCase("B")||value_1.equalsIgnoreCase("K")||value_1.equalsIgnoreCase("K")||value_1.equalsIgnoreCase("b")||value_1.equalsIgnoreCase("k")||value_1.equalsIgnoreCase("r")){
                            value=value+2;}
                        else if (value_1.equalsIgnoreCase("C")||value_1.equalsIgnoreCase("G")||value_1.equalsIgnoreCase("L")||value_1.equalsIgnoreCase("S")||value_1.equalsIgnoreCase("c")||value_1.equalsIgnoreCase("g")||value_1.equalsIgnoreCase("l")||value_1.equalsIgnoreCase("s")){
                            value=value+3;
                        }
                        else if (value_1.equalsIgnoreCase("D")||value_1.equalsIgnoreCase("M")||value_1.equalsIgnoreCase("T")||value_1.equalsIgnoreCase("d")||value_1.equalsIgnoreCase("m")||value_1.equalsIgnoreCase("t")){
                            value=value+4;
                        }
                        else if (value_1.equalsIgnoreCase("H")||value_1.equalsIgnoreCase("N")||value_1.equalsIgnoreCase("E")||value_1.equalsIgnoreCase("X")||value_1.equalsIgnoreCase("h")||value_1.equalsIgnoreCase("n")||value_1.equalsIgnoreCase("e")||value_1.equalsIgnoreCase("x")){
                                value=value+5;}
                        else if (value_1.equalsIgnoreCase("u")||value_1.equalsIgnoreCase("v")||value_1.equalsIgnoreCase("w")||value_1.equalsIgnoreCase("U")||value_1.equalsIgnoreCase("V")||value_1.equalsIgnoreCase("W")){
                                    value=value+6;}
                        else if (value_1.equalsIgnoreCase("O")||value_1.equalsIgnoreCase("Z")||value_1.equalsIgnoreCase("o")||value_1.equalsIgnoreCase("z")){
                                        value=value+7;}
                        else if (value_1.equalsIgnoreCase("f")||value_1.equalsIgnoreCase("p")||value_1.equalsIgnoreCase("F")||value_1.equalsIgnoreCase("P")){
                            value=value+8;}
                        else if (value_1.equalsIgnoreCase("1")){value=value+1;}
                        else if (value_1.equalsIgnoreCase("2")){value=value+2;}
                        else if (value_1.equalsIgnoreCase("3")){value=value+3;}
                        else if (value_1.equalsIgnoreCase("4")){value=value+4;}
                        else if (value_1.equalsIgnoreCase("5")){value=value+5;}
                        else if (value_1.equalsIgnoreCase("6")){value=value+6;}
                        else if (value_1.equalsIgnoreCase("7")){value=value+7;}
                        else if (value_1.equalsIgnoreCase("8")){value=value+8;}
                        else if (value_1.equalsIgnoreCase("9")){value=value+9;}
                        else if (value_1.equalsIgnoreCase("0")){value=value+0;}

                    }




                // Concatenation turns the int into text before it is shown.
                text.setText(""+value);
            }
        });



    }
    boolean keyDel     = false;

}
