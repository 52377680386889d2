/*
 * Checks Tensor.isEqual on 2x2 and 2x2x2 tensors. With only the origin set, no two neighbouring
 * slices match. After the element with rank-1 coordinate 1 is added, only slices 0 and 1 of rank 1
 * match.
 */
package fensarex.tensor;

import org.junit.Assert;
import org.junit.Test;

public class TensorTest {

	@Test
	public void testContainsAll() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testIsEqual() {
		test22();
		test32();
		
		
	}

	private void test32() {
		int[] dim = {2,2,2};
		Tensor t = new Tensor(dim);
		int[] tok00 = new int[]{0,0,0};
		t.add(tok00);
		for (int i = 0; i < dim.length; i++) {
			for (int j = 0; j < dim[i]-1; j++) {
				if(t.isEqual(i,j,j+1))
					Assert.fail("shouldnot be equal");	
			}
		}
		int[] tok01 = new int[]{0,1,0};
		t.add(tok01);
		System.out.println(t);
		for (int i = 0; i < dim.length; i++) {
			for (int j = 0; j < dim[i]-1; j++) {
				if(t.isEqual(i,j,j+1) && !(i==1 && j==0))
					Assert.fail("shouldnot be equal Tensor :"+t+"\ndim :"+i+" ("+j+","+(j+1)+")");				
			}
		}
		
	}

	private void test22() {
		int[] dim = {2,2};
		Tensor t = new Tensor(dim);
		int[] tok00 = new int[]{0,0};
		t.add(tok00);
		for (int i = 0; i < dim.length; i++) {
			for (int j = 0; j < dim[i]-1; j++) {
				if(t.isEqual(i,j,j+1))
					Assert.fail("shouldnot be equal");	
			}
		}
		int[] tok01 = new int[]{0,1};
		t.add(tok01);
		System.out.println(t);
		for (int i = 0; i < dim.length; i++) {
			for (int j = 0; j < dim[i]-1; j++) {
				// With {0,0} and {0,1} set, columns 0 and 1 both hold row 0, while row 0 is full
				// and row 1 empty.
				if(t.isEqual(i,j,j+1) && !(i==1 && j==0))
					Assert.fail("shouldnot be equal Tensor :"+t+"\ndim :"+i+" ("+j+","+(j+1)+")");				
			}
		}		
	}

}
