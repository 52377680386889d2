/*
 * Command codes of the CAMI text protocol. The find method returns the constant whose name equals
 * the string exactly, or null for an unknown code.
 */
package cami;

public enum CAMI
{
    CI, DI, FC, FI, FS, MS, OC,OS, PQ, RS, SC, TD,FA,TL,VI,DQ,TQ,CQ,AQ,FQ, VQ,QQ,KO,WN, TR, MO, DF, DR, FR, RQ, DE, RT, RO, ME, FE,DC,CE,DS,FF,AD,DB,CN,CB,CA,CT,CM, PO,PT,PI,FB,FL,EOS, DT, FT,OB,XA,AT,ZA,MT;


    public static CAMI find(String cmdString)
    {
        for(CAMI c: values())
        {
            if (cmdString.equals(c.name()))
            {
                 return c;
            }
        }
        return null;
    }
}
