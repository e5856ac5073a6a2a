/*
 * Counts bets and prize multiples for ticket selections and formats the chosen numbers as a ticket
 * string. calcBetCount and calaJiangJin pick a combination helper by an integer play type, and
 * most helpers compute C(n, k−m) as a falling product divided by a factorial. Almost every
 * counting method stores its answer in the static product field before returning it, so lastValue
 * reports twice whatever the previous call left there. The count and build methods also copy their
 * inputs into static fields, so all callers share one set of state.
 */
package britenex.ydniu.common;

import java.util.List;

/**
 * Bet counts, prize ranges and ticket strings for lottery tickets.
 */
public class X5Ticket
{
    
	/**
	 * Shared result slot written by almost every counting method; lastValue reads it, so its value
	 * depends on which method ran last.
	 */
	private static long product = 1;    // stores computed values
	/**
	 * Inputs copied in by calcPrizeCount, calcSingleCount, buildTicketString and buildTicketCode;
	 * each call overwrites them.
	 */
	private static int totalBalls=0, extraCount=0, pickCount=0;
	/**
	 * Comma-joined numbers collected per group tag by the two build methods, reset at the start of
	 * each build.
	 */
	private static String firstGroup="",secondGroup="",thirdGroup="";

    /**
     * Multiplies in int, and only then widens the result to long.
     */
    public static long calc3(int x,int y,int z) {
    	return x * y * z;
    }

    /**
     * Bet count for the given play type
     */
    public static long calcBetCount(int type,int count,int danCount,int extra,List<String> first,List<String> second,List<String> third) {
    	long result = 0;
    	// Types 1 to 11 add extra to the combination count, types 12 to 19 use the same helpers
    	// without it, and any unlisted type yields 0.
    	switch(type) {
    	case 0:
    		result = assignCount(count);
    		break;
    	case 1:
    		result = choose2(count,danCount) + extra;
    		break;
    	case 2:
    		result = choose3(count,danCount) + extra;
    		break;
    	case 3:
    		result = choose4(count,danCount) + extra;
    		break;
    	case 4:
    		result = choose5(count,danCount) + extra;
    		break;
    	case 5:
    		result = choose6(count,danCount) + extra;
    		break;
    	case 6:
    		result = choose7(count,danCount) + extra;
    		break;
    	case 7:
    		result = choose8(count,danCount) + extra;
    		break;
    	case 8:
    		// Type 8 counts triples of all-different entries across the three lists, and type 10
    		// counts differing pairs across two lists.
    		result = countTripleMismatches(first,second,third) + extra;
    		break;
    	case 9:
    		result = chooseGroup3(count,danCount) + extra;
    		break;
    	case 10:
    		result = countMismatches(first,second) + extra;
    		break;
    	case 11:
    		result = chooseGroup2(count,danCount) + extra;
    		break;
    	case 12:
    		result = choose2(count,danCount);
    		break;
    	case 13:
    		result = choose3(count,danCount);
    		break;
    	case 14:
    		result = choose4(count,danCount);
    		break;
    	case 15:
    		result = choose5(count,danCount);
    		break;
    	case 16:
    		result = choose6(count,danCount);
    		break;
    	case 17:
    		result = choose7(count,danCount);
    		break;
    	case 18:
    		result = chooseGroup2(count,danCount);
    		break;
    	case 19:
    		result = chooseGroup3(count,danCount);
    		break;
    	default:break;
    	}
    	return result;
    }

    /**
     * Prize as a single value or a "min-max" range
     */
    public static String calaJiangJin(int type,int count,int danCount,String money,int extra) {
    	// Stays {0,0} for types with no case, and the equal-and-zero branch below then returns the
    	// unit amount unchanged.
    	int[] range=new int[2];
        
            switch(type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            	 // Types 1 to 7 map to pick sizes 2 to 8.
            	 range = pairing_helper(count,danCount,type+1);
            	 break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            	// Types 12 to 17 map to pick sizes 2 to 7.
            	range = extraRange(count,danCount,type-10);
            	break;
             default:break;
            }
        // Unit amount is money plus extra; Integer.parseInt throws NumberFormatException when
        // money is not an integer string.
        String result = "" + (Integer.parseInt(money) + extra);
        if (range[0] == range[1]) {
        	if (range[0] != 0) {
        		int base = Integer.parseInt(result);
        		result = "" + range[0] * base;
        	}
        } else {
        	int low = Integer.parseInt(result) * range[0];
        	int base = Integer.parseInt(result);
        	result = low + "-" + range[1] * base;
        }
    	return result;
    }

    /**
     * Returns {min,max} multipliers from binomial; when count+danCount is below 5 the minimum is
     * fixed at 1.
     */
    private static int[] pairing_helper(int count,int danCount,int pick) {
    	int[] range = new int[2];
        // Example: count 1, danCount 6, pick 3 takes the else branch, giving min binomial(1,1,3) =
        // C(1,2) = 0 and max binomial(5,1,3) = C(5,2) = 10.
        if(count + danCount >= 5)
        {
        	if(pick >= 5)
        	{
        		range[0]=(int)binomial(danCount-5,count,pick-5);
        		range[1]=range[0];
        	}
        	else
        	{
        		range[0]=(int)binomial(count+danCount-6,count,pick);
        		range[1]=(int)binomial(5,count,pick);
        	}
        }
        else
        {
        	range[0] = 1;
        	range[1] = (int)binomial(danCount,count,pick);
        }
        return range;
    }

    /**
     * Leaves {0,0} when count is 0, which makes calaJiangJin return the plain unit amount.
     */
    private static int[] extraRange(int count,int danCount,int pick) {
    	int[] range = new int[2];
    	if(count != 0)
    	{
    		if(pick > 5)
    		{
    			if(pick - count <= 5)
    				range[0] = 1;
    			else
    				range[0] = (int)binomial(danCount-5,0,pick-5-count);
    			if(count <= 5)
    				range[1] = (int)binomial(danCount-(5-count),0,pick-5);
    			else
    				range[1] = (int)binomial(danCount,0,pick-count);
    		}
    		else
    		{
    			range[0] = (int)binomial(danCount-6,count,pick);
    			range[1] = (int)binomial(danCount > 5-count ? 5-count : danCount,count,pick);
    		}
    	}
    	return range;
    }

    // C(n, k - fixed); 1 when the condition does not hold
    private static long binomial(int n,int fixed,int k){
    	long a1 = 1;
    	if (n + fixed >= k && n >= 1) {
    		long numerator = 1;
    	  	// Example: binomial(6,1,3) multiplies 6·5 = 30 and divides by 2·1, giving 15.
    	  	for (int i = 0; i < k-fixed; i++) {
    	  		numerator = numerator * (n-i);
    	  	}
    	  	long a2 = 1;
    	  	for (int i = 0; i < k-fixed; i++) {
    			a2 = a2 * (k-fixed-i);
    		}
    		a1 = numerator/a2;
    	}
    	return a1;
    }

    /**
     * Returns n(n−1), twice C(n,2), e.g. n = 5: 3·4·5 = 60, then 60/2/3 = 10, then ·2 = 20.
     */
    public static long pairCount(int n) {
    	product = 1;
    	if(n<2)
    	{   	
    		product=0;
    	}
    	else if(n==2)
    	{
    		product = 2;
    	}

    	else // n > 2
    	{
    		for(int i=3;i<=n;++i) 
    	  		product *= i;
    		for (int i = 2; i <= (n-2); i++) {
    			product /= (i);
    		}
    		product *= 2;
    	}
        return product;
    }
    /**
     * Returns C(n,3), e.g. n = 5: 4·5 = 20, divided by 2 gives 10; n = 4 skips the divide loop and
     * gives 4.
     */
    public static long tripleCount(int n) {
    	product = 1;
    	if(n<3)
    	{   	
    		product=0;
    	}
    	else if(n==3)
    	{
    		product = 1;
    	}

    	else // n > 3
    	{
    		for(int i=4;i<=n;++i) 
    	  		product *= i;
    		for (int i = 2; i <= (n-3); i++) {
    			product /= (i);
    		}

    	}
        return product;
    }
    /**
     * Does not recompute anything; it doubles whatever the previous counting call stored.
     */
    public static long lastValue() {

        return product*2;
    }
    /**
     * Returns C(total,5)·C(count,2) with no extra numbers, or C(total,5−extra)·C(count,2) with
     * extra numbers; inputs that fit neither branch give 0.
     */
    public static long calcPrizeCount(int total,int count,int a2) {
    	totalBalls=total;
    	pickCount=count;
    	extraCount=a2;
    	product = 1;
    	
    	
    	// Example: total 6, count 3: tmp = C(6,5) = 6, product = 3, result 18.
    	if (extraCount == 0 && totalBalls>=5&&pickCount>=2) {
    		
    		long tmp=1;
    		if(totalBalls>=5)
    		{
    			for(int j=totalBalls;j>totalBalls-5;--j)
    			tmp *= j;
    			for(int i=2;i<=5;++i)
    				tmp/=i;
    		}
    		// With count exactly 2, product stays 1, which equals C(2,2).
    		if(pickCount>2)
    		{
    			product=1;
    			for(int j=3;j<=pickCount;++j)
    				product*=j;
    			for(int i=2;i<=pickCount-2;++i)
    				product/=i;
    		}		

    		product=tmp*product;
    	}
    	else if(extraCount>0 &&totalBalls+extraCount>=5 &&pickCount>=2) {
    		
    		
            // Example: total 4, extra 2, count 3: 4·3·2 = 24, m = 1·2·3 = 6, tmp = 3, result
            // 24/6·3 = 12.
            for (int i = 0; i < 5-extraCount; i++) {
                product *= (totalBalls-i);
    		}
    		long m = 1;
    		for (int i = 1; i < 6-extraCount; i++) {
    	    	m *= i;
    		}
    		
    		long tmp = 1;
    		for(int j=3;j<=pickCount;++j)
    	  		tmp *= j;
    		for(int i=2;i<=pickCount-2;++i)
    	  		tmp =Math.round(tmp/i);
            product=product/m*tmp;
    	}
    	else {
    		product=0;}
    	return product;
    }
   
    /**
     * Builds the ticket string from "number|group" entries
     */
    public static String buildTicketString(String strs1,int total,int count,int a2) {
        
        String[] s1;
        firstGroup="";
        secondGroup=""; 
        thirdGroup="";  
    	totalBalls=total;
    	pickCount=count;
    	extraCount=a2;
    	// Too few numbers or a count below 2 yields an empty string before any parsing.
    	if((totalBalls < 5 && (extraCount+totalBalls) <6)||(pickCount < 2))
    	{
    		return "";
    	}
    	else
    	{
    		s1=strs1.split(",");
    		for(int i=0;i<s1.length;i++)
    		{
    			// Each entry must contain a '|' and a tag after it, otherwise s2[1] throws
    			// ArrayIndexOutOfBoundsException.
    			String[] s2=s1[i].split("\\|");
        		// Tags are tested in order 1, 2, 3, so a tag containing both 1 and 2 lands in the
        		// first group.
        		if(s2[1].contains("1"))
        			firstGroup+=s2[0]+",";
        		else if(s2[1].contains("2"))
        			secondGroup+=s2[0]+",";
        		else  if(s2[1].contains("3"))
        			thirdGroup+=s2[0]+",";
    		}
    		// Example: "03|1,07|2,11|3" with extra 1 gives "07:03+11"; each group used must be
    		// non-empty, because substring(0,-1) throws on an empty one.
    		return extraCount==0?firstGroup.substring(0,firstGroup.length()-1)+"+"+thirdGroup.substring(0,thirdGroup.length()-1):
    			secondGroup.substring(0,secondGroup.length()-1)+":"+firstGroup.substring(0,firstGroup.length()-1)+"+"+thirdGroup.substring(0,thirdGroup.length()-1);    		
    	}
    }
    /**
     * Returns C(total,6)·count without extra numbers, count alone for exactly 6 numbers, or
     * C(total,6−extra)·count for 1 to 5 extra numbers, and 0 otherwise.
     */
    public static long calcSingleCount(int total,int count,int a2) {
    	totalBalls=total;
    	pickCount=count;
    	extraCount=a2;
    	product = 1;
    	
    	
    	if (extraCount == 0 && totalBalls>6&&pickCount>=1) {
    		if(totalBalls>6)
    		{
    			// Example: total 8, count 2: 8·7·6·5·4·3 = 20160, divided by 2 through 6 gives 28,
    			// times 2 gives 56.
    			for(int j=totalBalls;j>totalBalls-6;--j)
    				product *= j;
    			for(int i=2;i<=6;++i)
    	    		product/=i;
    	    if(pickCount>1)
    			product=product*pickCount;
    		}
    	}
    	else if(extraCount==0 &&  totalBalls==6&&pickCount>=1) {
    		product=pickCount;
    	}
    	else if(extraCount>=1&&extraCount<=5 &&totalBalls+extraCount>=6&&pickCount>=1) {
    		
    		
            for (int i = 0; i < 6-extraCount; i++) {
                product *= (totalBalls-i);
    		}
    		long m = 1;
    		for (int i = 1; i < 7-extraCount; i++) {
    	    	m *= i;
    		}
    		product = product / m;
    		
            product=product*pickCount;
    	}
    	else {
    		product=0;}
    	return product;
    }
    
    /**
     * Builds the ticket string from "number|group" entries, tolerating empty groups
     */
    public static String buildTicketCode(String strs1,int total,int count,int a2) {
        
        String[] s1;
        firstGroup="";
        secondGroup=""; 
        thirdGroup="";  
    	totalBalls=total;
    	pickCount=count;
    	extraCount=a2;
    	// Same thresholds as buildTicketString shifted up by one, and a count of 1 is allowed.
    	if((totalBalls < 6 && (extraCount+totalBalls) <7)||(pickCount < 1))
    	{
    		return "";
    	}
    	else
    	{
    		s1=strs1.split(",");
    		for(int i=0;i<s1.length;i++)
    		{
    			String[] s2=s1[i].split("\\|");
        		if(s2[1].contains("1"))
        			firstGroup+=s2[0]+",";
        		else if(s2[1].contains("2"))
        			secondGroup+=s2[0]+",";
        		else  if(s2[1].contains("3"))
        			thirdGroup+=s2[0]+",";
    		}
    		// Only non-empty groups are trimmed, so an empty group yields output such as "+11"
    		// instead of throwing.
    		if(firstGroup.length()>0)
    			firstGroup=firstGroup.substring(0,firstGroup.length()-1);
    		if(secondGroup.length()>0)
    			secondGroup=secondGroup.substring(0,secondGroup.length()-1);
    		if(thirdGroup.length()>0)
    			thirdGroup=thirdGroup.substring(0,thirdGroup.length()-1);
    		return extraCount==0?firstGroup+"+"+thirdGroup:
    			secondGroup+":"+firstGroup+"+"+thirdGroup;    		
    	}
    }
   
    public static long assignCount(int a1)
    {
        product = a1;
        return  product;
    }
    /**
     * Returns C(n, 2−m), e.g. choose2(5,0) = 5·4/2 = 10; when m ≥ 2 both loops are skipped and the
     * result is 1.
     */
    public static long choose2(int n,int m) {
    	product = 1;
    	if(n + m < 2 || n < 1 ) {
    		product = 0;
    	} else {    		
    	  	for (int i = 0; i < 2-m; i++) {
    	  		product *= (n-i);
    	  	}    	  	
    	  	long m1 = 1;
    	  	for (int i = 0; i < 2-m; i++) {
    			m1 *= (2-m-i);
    		}
    	  	product = product / m1;
    	}
        return product;
    }
    public static long choose3(int n,int m) {
    	product = 1;
    	if(n + m < 3 || n < 1 ) {
    		product = 0;
    	} else {
    	  	for (int i = 0; i < 3-m; i++) {
    	  		product *= (n-i);
    	  	}
    	  	long m1 = 1;
    	  	for (int i = 0; i < 3-m; i++) {
    			m1 *= (3-m-i);
    		}
    	  	product = product / m1;
    	}
        return product;
    }

    public static long choose4(int n,int m) {
    	product = 1;
    	if(n + m < 4 || n < 1 ) {
    		product = 0;
    	} else {
    		
    	  	for (int i = 0; i < 4-m; i++) {
    	  		product *= (n-i);
    	  	}
    	  	long m1 = 1;
    	  	for (int i = 0; i < 4-m; i++) {
    			m1 *= (4-m-i);
    		}
    	  	product = product / m1;
    	}
        return product;
    }


    /**
     * Example: choose5(7,2) multiplies 7·6·5 = 210 and divides by 3! = 6, giving 35.
     */
    public static long choose5(int n,int m) {
    	product = 1;
    	if(n + m < 5 || n < 1 ) {
    		product = 0;
    	} else {
    		
    	  	for (int i = 0; i < 5-m; i++) {
    	  		product *= (n-i);
    	  	}
    	  	long m1 = 1;
    	  	for (int i = 0; i < 5-m; i++) {
    			m1 *= (5-m-i);
    		}
    	  	product = product / m1;
    	}
        return product;
    }

    public static long choose6(int n,int m) {
        product = 1;
        if(n + m < 6 || n < 1 ) {
            product = 0;
        } else {
            
              for (int i = 0; i < 6-m; i++) {
                  product = product * (n-i);
              }
              long m1 = 1;
              for (int i = 0; i < 6-m; i++) {
                m1 = m1 * (6-m-i);
            }
              product = product / m1;
        }
        return product;
    }

    public static long choose7(int n,int m) {
        product = 1;
        if(n + m < 7 || n < 1 ) {
            product = 0;
        } else {
            
              for (int i = 0; i < 7-m; i++) {
                  product=product * (n-i);
              }
              long m1 = 1;
              for (int i = 0; i < 7-m; i++) {
                m1=m1 *(7-m-i);
            }
              product = product / m1;
        }
        return product;
    }
    public static long choose8(int n,int m) {
    	product = 1;
    	if(n + m < 8 || n < 1 ) {
    		product = 0;
    	} else {
    	  	for (int i = 0; i < 8-m; i++) {
    	  		product=product * (n-i);
    	  	}
    	  	long m1 = 1;
    	  	for (int i = 0; i < 8-m; i++) {
    			m1=m1 * (8-m-i);
    		}
    	  	product = product / m1;
    	}
        return product;
    }

    /**
     * Computes the same value as choose2.
     */
    public static long chooseGroup2(int n,int m) {
    	product = 1;
    	if(n + m < 2 || n < 1 ) {
    		product = 0;
    	} else {
    	  	for (int i = 0; i < 2-m; i++) {
    	  		product *= (n-i);
    	  	}
    	  	long m1 = 1;
    	  	for (int i = 0; i < 2-m; i++) {
    			m1 *= (2-m-i);
    		}
    	  	product = product / m1;
    	}
        return product;
    }
    /**
     * Counts pairs whose two entries differ
     */
    public static long countMismatches(List<String> v2,List<String> v1) {
    	product = 0;
    	for(int i=0;i<v2.size();i++)
    	{
    		for(int j=0;j<v1.size();j++)
    		{
    			// Example: ["1","2"] against ["2","3"] counts 1-2, 1-3 and 2-3, skipping 2-2,
    			// giving 3.
    			if(!v2.get(i).equals(v1.get(j)))
    			++product;
    		}
    	}    	
        return product;
    }
    public static long countTripleMismatches(List<String> v3,List<String> v2,List<String> v1) {
    	product = 0;
    	for(int i=0;i<v3.size();i++)
        	{
        		for(int j=0;j<v2.size();j++)
        		{
        			if(!v3.get(i).equals(v2.get(j)))
	        		{
	        			for(int k=0;k<v1.size();k++)
	            			{
	        					// A triple counts only when all three entries differ pairwise, so
	        					// three lists of ["1","2"] give 0.
	        					if(!v3.get(i).equals(v1.get(k)) && !v2.get(j).equals(v1.get(k)))
	        					{	
	        						++product;
	        					}	
	            			}
	        		}
	        		
	        	}
        	}
    	
        	
        return product;
    }
    /**
     * Computes the same value as choose3.
     */
    public static long chooseGroup3(int n,int m) {
        product = 1;
        if(n + m < 3|| n < 1 ) {
            product = 0;
        } else {
            
              for (int i = 0; i < 3-m; i++) {
                    product = product*(n-i);
              }
              long m1 = 1;
              for (int i = 0; i < 3-m; i++) {
                m1 = m1*(3-m-i);
            }
              product = product / m1;
        }
        return product;
    }
   
    public static Long pairSum(int a1,int b1) {
    	// Returns C(b1,2) for a1 = 1 and b1 for a1 = 2; any other nonzero a1 returns product as
    	// the last call left it.
    	if(a1==0||b1==0)
    	{	
    		product = 0;
    	}
    	else if(a1==1)
    	{
    		product =  (b1-1)*b1/2;
    	}
    	else if(a1==2)
    	{
    		product = b1;
    	}
        return product;
    }
public static Long calc(int a1,int b1) {
    	
    	if(a1==0||b1==0)
    	{	
    		product = 0;
    	}
    	else
    		product = a1 * b1;
    	
        return product;
    }

    public static Long triangular(int n) {
    	
    	
    	// Returns 0 here without writing product; otherwise e.g. n = 5 gives 4·5/2 = 10.
    	if(n<2)
    	{

    		return  0l;
    	}
    	else 
    	{
    	 
           product = (n-1)*n/2; // C(n,2)


    	}
    	return product;

    }
    //四面体函数
    public static Long tetrahedral(int n) {
    

    	// Computes C(n,3) in int, e.g. n = 5: 4·5·3/6 = 10.
    	if(n<3)
    	{
    		product = 0;
    	}
    	else
    	{
    		product =(n-1)*n*(n-2)/6;
    		
    	}
    	return product;

    }
    public static Long product2(int n,int m) {
    	
    	// Returns n·m, or 0 when either factor is below 1.
    	if(n<1||m<1)
    	{
    		product = 0;
    	}
    	else {
    		product = n * m;
    	}
		return product;
    	
	}

}
