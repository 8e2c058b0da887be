package base;

import d.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
