package com.lorvonex.videoshotpro.activity
class TextEditorActivity : androidx.appcompat.app.AppCompatActivity()
