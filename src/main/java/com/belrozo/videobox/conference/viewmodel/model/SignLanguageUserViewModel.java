package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign language scene's users: the sign language interpreters of the conference instance this
 * user is in who interpret the sign language this user picked, in the engine's order. The meeting
 * screen keeps one under its class name.
 */
public class SignLanguageUserViewModel {

    /** The interpreters of the sign language with this id; none while no sign language is picked. */
    @NonNull
    public List<CmmUser> getUsers(@Nullable String signLanguageId) {
        List<CmmUser> users = new ArrayList<>();
        if (signLanguageId == null || signLanguageId.isEmpty()) {
            return users;
        }
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        for (CmmUser user : confInst.getAllUsers()) {
            if (user.isSignLanguageInterpreter() && signLanguageId.equals(user.getSignLanguageInterpreterLanguage())) {
                users.add(user);
            }
        }
        return users;
    }

    /** How many interpreters interpret the sign language this user picked. */
    public int getUserCount() {
        return getUsers(ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId()).size();
    }
}
