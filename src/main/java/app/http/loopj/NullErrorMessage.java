package app.http.loopj;

import com.loopj.android.http.m_2;

class NullErrorMessage extends m_2 {
    @Override
    public String a(Throwable throwable, String errorResponse) {
        return null;
    }
}
