// Stand-in for the account SDK's parsed response base: not the real SDK.
package com.vivo.unionsdk.q;

public class h_2 {
}
