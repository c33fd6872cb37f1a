/*
 * Builds the member card from the user saved in MySharedPreferences: avatar, nickname, level name
 * and member number, plus a 400-pixel QR code of the member number made with the logo_b image as
 * its logo. Close finishes the screen and scan starts CustomScanCodeActivity.
 */
package com.soldavel.yncda.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.bean.User;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.QrCodeUtil;

/**
 * 会员卡: the signed-in member's avatar, name and level, and a QR code of the member number for
 * the store to scan. 扫一扫 opens the scanner.
 */
public class MemberQrCodeActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_member_qrcode;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.city_card;
    }

    @Override
    protected void initView() {
        // Expects a saved user whose level is set; user and user.level are used without a null
        // check.
        User user = MySharedPreferences.getUser();
        GlideUtils.load(user.avatar, findViewById(R.id.id_member_avatar_iv));
        ((TextView) findViewById(R.id.id_member_name_tv)).setText(user.nickname);
        ((TextView) findViewById(R.id.id_member_level_tv)).setText(user.level.levelname);
        // The same string is shown as text and encoded in the QR code, so what is scanned matches
        // the number on screen.
        String memberNo = String.valueOf(user.level.memberno);
        ((TextView) findViewById(R.id.id_member_no_tv)).setText("会员号: " + memberNo);
        ((ImageView) findViewById(R.id.id_member_qr_iv)).setImageBitmap(QrCodeUtil.createQRCodeWithLogo(memberNo, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo_b)));
        findViewById(R.id.id_member_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.id_member_scan_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MemberQrCodeActivity.this, CustomScanCodeActivity.class));
            }
        });
    }
}
