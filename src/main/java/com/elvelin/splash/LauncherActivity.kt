package com.elvelin.splash

import androidx.appcompat.app.AppCompatActivity
import com.elvelin.elvelin.R

/** The launcher: hosts the start screens' navigation graph (res/xml/onboarding.xml). */
class LauncherActivity : AppCompatActivity(R.layout.activity_launcher)
