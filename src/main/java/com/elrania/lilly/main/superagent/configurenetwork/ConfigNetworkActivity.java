package com.elrania.lilly.main.superagent.configurenetwork;

import androidx.appcompat.app.AppCompatActivity;

/**
 * ConfigureCommissionActivity uses only this class's name, for its log tag.
 */
public class ConfigNetworkActivity extends AppCompatActivity {
}
