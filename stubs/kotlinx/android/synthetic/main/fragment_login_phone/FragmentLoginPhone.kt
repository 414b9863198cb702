// Stand-in for the Kotlin Android Extensions view accessors of fragment_login_phone (views looked up by id in the
// fragment's view, child fragments' views included).
package kotlinx.android.synthetic.main.fragment_login_phone

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.zt.base.R

val Fragment.etPhoneNumber: EditText get() = view!!.findViewById<EditText>(R.id.etPhoneNumber)!!
